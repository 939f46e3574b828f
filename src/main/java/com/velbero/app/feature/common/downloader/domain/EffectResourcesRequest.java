/*
 * Wraps a list of string keys as a value with equality, hashing and text form based only on that
 * list, and pairs it with a serializer for one required field named "keys". The nested $serializer
 * writes the list at descriptor index 0 through a list-of-strings serializer. Reading records
 * which fields arrived in a bit mask, and the mask-taking constructor checks that mask before it
 * stores the list. Companion.serializer() hands out the same serializer singleton.
 */
package com.velbero.app.feature.common.downloader.domain;

import android.support.v4.media.StringBuilderHelper;

import checks.Equality;

import functionsupport.ConstructorMarker;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import serialapi.Serialized;
import serialapi.UnknownIndexException;

import serialcoding.ElementReader;
import serialcoding.ElementWriter;

import serialinternal.GeneratedDescriptor;
import serialinternal.ListElementSerializer;
import serialinternal.PluginSerializer;
import serialinternal.SerializerArrays;
import serialinternal.TextSerializer;

import support.MissingFields;

import textjoin.ValueAppender;

@Serialized
public final class EffectResourcesRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * This is the only state. Index 0 of the serializer maps to it, and equals, hashCode and
     * toString all read it.
     */
    public final List<String> keys;

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<EffectResourcesRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public EffectResourcesRequest(List<String> list) {
        this.keys = list;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectResourcesRequest)) {
            return false;
        }
        return Equality.same(this.keys, ((EffectResourcesRequest) other).keys);
    }

    @Override
    public int hashCode() {
        return this.keys.hashCode();
    }

    @Override
    public String toString() {
        return ValueAppender.finish(StringBuilderHelper.begin("EffectResourcesRequest(keys="), this.keys, ')');
    }

    public static final class $serializer implements PluginSerializer<EffectResourcesRequest> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count 1 must match the single addField call that follows. The descriptor
            // is built around the same singleton that INSTANCE holds.
            GeneratedDescriptor builder = new GeneratedDescriptor("com.velbero.app.feature.common.downloader.domain.EffectResourcesRequest", serializer, 1);
            builder.addField("keys", false);
            descriptor = builder;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ListElementSerializer(TextSerializer.INSTANCE, 0)};
        }

        @Override
        public EffectResourcesRequest deserialize(Decoder decoder) {
            Object keys;
            SerialDescriptor desc = getDescriptor();
            ElementReader input = decoder.beginStructure(desc);
            // Serves first as the loop flag, then holds the mask of the fields read.
            int mask = 1;
            // A sequential reader gives the field straight at index 0, so mask keeps its starting
            // 1, which marks keys as present.
            if (!input.isSequential()) {
                keys = null;
                int seen = 0;
                while (mask != 0) {
                    int index = input.nextIndex(desc);
                    if (index == -1) {
                        mask = 0;
                    } else if (index == 0) {
                        // The list read so far is passed back in, so a repeated index 0 hands the
                        // earlier result to the reader.
                        keys = input.readElement(desc, 0, new ListElementSerializer(TextSerializer.INSTANCE, 0), keys);
                        seen |= 1;
                    } else {
                        throw new UnknownIndexException(index);
                    }
                }
                // If the input ends without index 0, seen stays 0 and the constructor below
                // rejects it.
                mask = seen;
            } else {
                keys = input.readElement(desc, 0, new ListElementSerializer(TextSerializer.INSTANCE, 0), null);
            }
            input.end(desc);
            return new EffectResourcesRequest(mask, (List) keys);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, EffectResourcesRequest effectResourcesRequest) {
            SerialDescriptor desc = getDescriptor();
            ElementWriter output = encoder.beginStructure(desc);
            output.writeElement(desc, 0, new ListElementSerializer(TextSerializer.INSTANCE, 0), effectResourcesRequest.keys);
            output.end(desc);
        }
    }

    /**
     * Used by deserialize. Bit 0 of seen must be set; for example, seen = 0 fails because 1 != (0
     * & 1). In that case the constructor never returns normally, since either raise throws or the
     * throw null after it does.
     */
    public EffectResourcesRequest(int seen, List list) {
        if (1 != (seen & 1)) {
            MissingFields.raise(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.keys = list;
    }
}
