/*
 * Holds a list of string keys and converts it to and from a kotlinx serialization structure with a
 * single required element named "keys". The nested $serializer's deserialize collects that element
 * into a local and records it as bit 1 of a mask. It then closes the composite with b and passes
 * the mask and the list to the mask-checking constructor. serialize writes the list as element 0.
 * Companion.serializer returns the single $serializer instance, and the one-argument constructor
 * builds an instance directly without any mask check.
 */
package com.velbero.app.downloader.domain;

import android.support.v4.media.b_2;

import bq.c_2;
import bq.d_2;

import cq.e_2;
import cq.j1_2;
import cq.x0_2;
import cq.y0_2;
import cq.y_2;

import gp.f_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import zp.n_2;

@Serializable
public final class EffectResourcesRequest {
    public static final Companion Companion = new Companion(null);
    public final List<String> keys;

    public static final class $serializer implements y_2<EffectResourcesRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The descriptor declares exactly one element, so index 0 is the only one that
            // deserialize accepts.
            x0_2 generatedDescriptor = new x0_2("com.velbero.app.downloader.domain.EffectResourcesRequest", INSTANCE, 1);
            generatedDescriptor.k("keys", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new e_2(j1_2.a, 0)};
        }

        @Override
        public EffectResourcesRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            c_2 composite = decoder.c(serialDescriptor);
            Object keys = null;
            boolean reading = true;
            int seen = 0;
            // In this branch the one element is read without a loop and the mask is set to 1
            // outright.
            if (composite.x()) {
                keys = composite.y(serialDescriptor, 0, new e_2(j1_2.a, 0), null);
                seen = 1;
            } else {
                while (reading) {
                    int index = composite.w(serialDescriptor);
                    // The value -1 from w ends the loop.
                    if (index != -1) {
                        if (index != 0) {
                            // Any index other than -1 or 0 throws zp.n_2 carrying that index.
                            throw new n_2(index);
                        }
                        // The list read so far is passed back in; it is null on the first
                        // occurrence.
                        keys = composite.y(serialDescriptor, 0, new e_2(j1_2.a, 0), keys);
                        seen |= 1;
                    } else {
                        reading = false;
                    }
                }
            }
            // The composite is closed before the constructor runs, so a missing "keys" is rejected
            // only after the whole structure has been read.
            composite.b(serialDescriptor);
            return new EffectResourcesRequest(seen, (List) keys);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, EffectResourcesRequest effectResourcesRequest) {
            SerialDescriptor serialDescriptor = getDescriptor();
            d_2 composite = encoder.c(serialDescriptor);
            composite.m(serialDescriptor, 0, new e_2(j1_2.a, 0), effectResourcesRequest.keys);
            composite.b(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return y0_2.a;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }

        public final KSerializer<EffectResourcesRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // seen is the bit mask of decoded fields; keys is required
    public EffectResourcesRequest(int seen, List list) {
        // For example, seen = 0 gives 0 & 1 = 0, so an input without "keys" takes the else path.
        if (1 == (seen & 1)) {
            this.keys = list;
        } else {
            lg.a_2.t(seen, 1, $serializer.INSTANCE.getDescriptor());
            // This line is reached only if the call above returns; throw null then raises a
            // NullPointerException, so no instance is built.
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof EffectResourcesRequest) && s1.a_2.d(this.keys, ((EffectResourcesRequest) obj).keys);
    }

    @Override
    public int hashCode() {
        return this.keys.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = b_2.a("EffectResourcesRequest(keys=");
        builder.append(this.keys);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Used when building a request in code; the list is stored as given.
     */
    public EffectResourcesRequest(List<String> list) {
        this.keys = list;
    }
}
