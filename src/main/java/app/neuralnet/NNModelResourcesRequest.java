package app.neuralnet;

import java.util.List;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

@oq.l_2
public final class NNModelResourcesRequest {

    public final List<String> keys;

    public static final NNModelResourcesRequest.NNModelResourcesRequestCompanion Companion;

    public NNModelResourcesRequest(List<String> keys) {
        this.keys = keys;
    }

    // Used by the serializer; seen is the bit mask of decoded fields
    public NNModelResourcesRequest(int seen, List keys) {
        if (1 != (seen & 1)) {
            l4.b_2.i(
                seen,
                1,
                NNModelResourcesRequestSerializer.descriptor
            );
            throw null;
        }
        this.keys = keys;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NNModelResourcesRequest)) {
            return false;
        }
        if (!m3.a_2.c(keys, ((NNModelResourcesRequest) other).keys)) {
            return false;
        }
        return true;
    }

    public static final class NNModelResourcesRequestSerializer
        implements b0_2 {

        public static final NNModelResourcesRequestSerializer instance;

        public static final pq.e_2 descriptor;

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        @Override
        public Object b(qq.d_2 decoder) {
            pq.e_2 desc = descriptor;
            qq.b_2 input = decoder.a(desc);
            Object keys = null;
            int seenMask = 1;
            if (input.L()) {
                keys = input.n(desc, 0, new rq.e_2(l1_2.a, 0), null);
            } else {
                seenMask = 0;
                boolean loop = true;
                while (loop) {
                    int i = input.D(desc);
                    if (i != -1) {
                        if (i == 0) {
                            keys = input.n(desc, 0, new rq.e_2(l1_2.a, 0), keys);
                            seenMask |= 1;
                        } else {
                            throw new oq.p_2(i);
                        }
                    } else {
                        loop = false;
                    }
                }
            }
            input.c(desc);
            return new NNModelResourcesRequest(
                seenMask,
                (List) keys
            );
        }

        @Override
        public void e(qq.e_2 encoder, Object value) {
            NNModelResourcesRequest request = (NNModelResourcesRequest) value;
            pq.e_2 pluginGeneratedSerialDescriptor = descriptor;
            qq.c_2 output = encoder.a(pluginGeneratedSerialDescriptor);
            output.p(
                pluginGeneratedSerialDescriptor,
                0,
                new rq.e_2(l1_2.a, 0),
                request.keys
            );
            output.c(pluginGeneratedSerialDescriptor);
        }

        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        @Override
        public oq.b_2<?>[] d() {
            return new oq.b_2[] {
                new rq.e_2(l1_2.a, 0)
            };
        }

        public NNModelResourcesRequestSerializer() {
        }

        static {
            NNModelResourcesRequest.NNModelResourcesRequestSerializer nNModelResourcesRequestSerializer = new NNModelResourcesRequest.NNModelResourcesRequestSerializer();
            instance = nNModelResourcesRequestSerializer;
            a1_2 generatedDescriptor = new a1_2(
                "com.velbero.sdk.vochieffects.nn.data.NNModelResourcesRequest",
                nNModelResourcesRequestSerializer,
                1
            );
            generatedDescriptor.m(
                "keys",
                false
            );
            descriptor = generatedDescriptor;
        }
    }

    public static final class NNModelResourcesRequestCompanion {

        public final oq.b_2<NNModelResourcesRequest> serializer() {
            return NNModelResourcesRequest.NNModelResourcesRequestSerializer.instance;
        }

        public NNModelResourcesRequestCompanion(nm.i_2 marker) {
        }

        public NNModelResourcesRequestCompanion() {
        }
    }

    static {
        NNModelResourcesRequest.NNModelResourcesRequestCompanion nNModelResourcesRequestCompanion = new NNModelResourcesRequest.NNModelResourcesRequestCompanion(null);
        Companion = nNModelResourcesRequestCompanion;
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return n1.d_2.a(
            android.support.v4.media.b_2.a(
                "NNModelResourcesRequest(keys="
            ),
            keys,
            ')'
        );
    }
}
