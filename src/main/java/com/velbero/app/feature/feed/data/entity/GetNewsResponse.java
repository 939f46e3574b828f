/*
 * A news response of PostEntity items plus a total count, with its kotlinx.serialization
 * serializer. $serializer describes two required elements, items at index 0 and totalCount at
 * index 1, and reads or writes them in that order. deserialize records which elements it saw in a
 * bit mask, and the three-argument constructor checks that mask before building the object.
 * Companion.serializer() returns the shared serializer instance.
 */
package com.velbero.app.feature.feed.data.entity;

import hg.v_2;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import rp.f_2;

import up.e_2;
import up.y0_2;

@Serializable
public final class GetNewsResponse {
    public final static Companion Companion = new Companion(null);

    public final List<PostEntity> items;
    public final int totalCount;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<GetNewsResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final static class $serializer implements GeneratedSerializer<GetNewsResponse> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            $serializer $serializer = INSTANCE;
            // The descriptor has two elements; the false flag marks each one as required, not
            // optional.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.GetNewsResponse", $serializer, 2);
            serialDesc.addElement("items", false);
            serialDesc.addElement("totalCount", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer<?>[] typeParametersSerializers() {
            return y0_2.a;
        }

        public KSerializer<?>[] childSerializers() {
            // Serializers in element-index order: a list built from PostEntity's serializer for
            // index 0, IntSerializer for index 1.
            return new KSerializer[]{new e_2<>(PostEntity.$serializer.INSTANCE, 0), IntSerializer.INSTANCE};
        }

        public GetNewsResponse deserialize(Decoder decoder) {
            Object items;
            int totalCount;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // Bit 1 means items was seen and bit 2 means totalCount; the sequential path reads
            // both, so it starts at 3.
            int seenMask = 3;
            // When the decoder reports that elements arrive in declared order, both are read
            // directly, with no index lookups.
            if (beginStructure.decodeSequentially()) {
                items = beginStructure.decodeSerializableElement(desc, 0, new e_2<>(PostEntity.$serializer.INSTANCE, 0), null);
                totalCount = beginStructure.decodeIntElement(desc, 1);
            } else {
                boolean readNext = true;
                seenMask = 0;
                totalCount = 0;
                Object decodedItems = null;
                // Otherwise elements are read by index, in any order, until -1; e.g. a payload
                // with only items leaves the mask at 1, which the constructor rejects.
                while (readNext) {
                    int index = beginStructure.decodeElementIndex(desc);
                    if (index == -1) {
                        readNext = false;
                    } else if (index == 0) {
                        // Passing the earlier value means a repeated items element is decoded with
                        // the previous result supplied.
                        decodedItems = beginStructure.decodeSerializableElement(desc, 0, new e_2<>(PostEntity.$serializer.INSTANCE, 0), decodedItems);
                        seenMask |= 1;
                    } else if (index == 1) {
                        totalCount = beginStructure.decodeIntElement(desc, 1);
                        seenMask |= 2;
                    } else {
                        // Any index other than 0, 1 or -1 is rejected.
                        throw new UnknownFieldException(index);
                    }
                }
                items = decodedItems;
            }
            beginStructure.endStructure(desc);
            return new GetNewsResponse(seenMask, (List) items, totalCount);
        }

        public void serialize(Encoder encoder, GetNewsResponse getNewsResponse) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            // Writes both elements in index order, always including totalCount.
            compositeEncoder.encodeSerializableElement(desc, 0, new e_2<>(PostEntity.$serializer.INSTANCE, 0), getNewsResponse.items);
            compositeEncoder.encodeIntElement(desc, 1, getNewsResponse.totalCount);
            compositeEncoder.endStructure(desc);
        }
    }

    public GetNewsResponse(int seen1, List<PostEntity> list, int totalCount) {
        // Builds the object only when both mask bits are set; otherwise it passes the mask, the
        // required mask 3 and the descriptor to f_2.m and then throws, so no half-filled instance
        // is returned.
        if ((seen1 & 3) == 3) {
            this.items = list;
            this.totalCount = totalCount;
            return;
        }
        f_2.m(seen1, 3, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetNewsResponse)) return false;
        GetNewsResponse getNewsResponse = (GetNewsResponse) other;
        if (!v_2.c(this.items, getNewsResponse.items)) return false;
        if (this.totalCount != getNewsResponse.totalCount) return false;
        return true;
    }

    /**
     * Mixes the fields as items' hash times 31 plus totalCount's hash, matching the fields equals
     * compares.
     */
    public int hashCode() {
        int result = items.hashCode();
        result *= 31;
        result += Integer.hashCode(totalCount);

        return result;
    }

    @Override
    public String toString() {
        return "GetNewsResponse(items=" + items + ", totalCount=" + totalCount + ')';
    }
}
