package app.download2;

import java.util.List;
import java.util.Objects;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

@l_2
public final class EffectResourcesRequest {

    public final List<String> keys;

    /**
     * Bit 0 of seenMask means keys was read from the input. Without it the descriptor error call
     * runs, and the throw after it ensures this constructor never finishes.
     */
    public EffectResourcesRequest(int seenMask, List keys) {
        if (1 != (seenMask & 1)) {
            l4.b_2.i(seenMask, 1, EffectResourcesRequest.Serializer.descriptor);
            throw null;
        }
        this.keys = keys;
    }

    public EffectResourcesRequest(List<String> keys) {
        this.keys = keys;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof EffectResourcesRequest)) return false;
        EffectResourcesRequest request = (EffectResourcesRequest) object;
        if (!Objects.equals(this.keys, request.keys)) return false;
        return true;
    }

    public int hashCode() {
        // Requires non-null keys, while equals accepts null.
        return this.keys.hashCode();
    }

    public String toString() {
        return "EffectResourcesRequest(keys=" + this.keys + ')';
    }

    public static final EffectResourcesRequest.Companion Companion = new EffectResourcesRequest.Companion();

    public static final class Companion {

        public Companion() {

        }

        public final oq.b_2<EffectResourcesRequest> serializer() {
            return EffectResourcesRequest.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements b0_2 {

        public static final EffectResourcesRequest.Serializer INSTANCE;

        public static final pq.e_2 descriptor;

        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        public oq.b_2<?>[] d() {
            return new oq.b_2[]{new rq.e_2(l1_2.a, 0)};
        }

        @Override
        public Object b(qq.d_2 decoder) {
            pq.e_2 desc = descriptor;
            Object keys = null;
            qq.b_2 input = decoder.a(desc);
            // In the sequential case keys is read once, by position, and flags stays 1, so the
            // mask check passes.
            boolean sequential = input.L();
            // Serves as the loop flag first and as the mask of read elements afterwards.
            int flags = 1;
            if (sequential) {
                keys = input.n(desc, 0, new rq.e_2(l1_2.a, 0), null);
            } else {
                int mask = 0;
                // Reads element indices until -1. Only index 0 (keys) exists, and any other index
                // is rejected with p_2.
                while (flags != 0) {
                    int index = input.D(desc);
                    if (index != -1) {
                        if (index != 0) {
                            throw new p_2(index);
                        }
                        // Passes the keys read so far as the previous value, so a repeated index
                        // is decoded against the earlier result.
                        keys = input.n(desc, 0, new rq.e_2(l1_2.a, 0), keys);
                        mask |= 1;
                        continue;
                    }
                    flags = 0;
                }
                // If keys never appeared the mask is 0, and the constructor then rejects it.
                flags = mask;
            }
            // The structure is closed before the object is built, so a constructor failure happens
            // after the input is fully consumed.
            input.c(desc);
            return new EffectResourcesRequest(flags, (List) keys);
        }

        @Override
        public void e(qq.e_2 encoder, Object value) {
            EffectResourcesRequest request = (EffectResourcesRequest) value;
            pq.e_2 desc = descriptor;
            qq.c_2 output = encoder.a(desc);
            output.p(desc, 0, new rq.e_2(l1_2.a, 0), request.keys);
            output.c(desc);
        }

        public pq.e_2 a() {
            return EffectResourcesRequest.Serializer.descriptor;
        }

        static {
            INSTANCE = new Serializer();
            // Element count 1 must match the single "keys" element registered below and written at
            // index 0 in e.
            a1_2 generatedDescriptor = new a1_2("com.velbero.app.feature.common.downloader.domain.EffectResourcesRequest", INSTANCE, 1);
            generatedDescriptor.m("keys", false);
            descriptor = generatedDescriptor;
        }
    }
}
