/*
 * Holds one feed page as a list of posts plus a total count, and carries its own serializer for
 * kotlinx.serialization. The nested $serializer writes both fields in descriptor order. When
 * decoding, it records which fields arrived in a bit mask and hands that mask to the mask
 * constructor, which rejects the object unless both bits are set. Companion.serializer exposes the
 * single serializer instance, and the list elements are handled by the post entity's own
 * serializer.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.c_2;

import checks.Equality;

import encoding.StructureDecoder;
import encoding.StructureEncoder;

import errors.MissingFields;

import formatting.BuilderInts;

import generated.ElementListSerializer;
import generated.IntTypeSerializer;
import generated.PluginDescriptor;
import generated.PluginSerializer;
import generated.SerializerArrays;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import runtime.ConstructorMarker;

import serialization.SerializableType;
import serialization.UnknownIndexException;

@SerializableType
public final class GetFeedResponse {

    /**
     * Shared holder for the serializer accessor; the marker argument only selects the second,
     * empty constructor.
     */
    public static final Companion Companion = new Companion(null);

    public final List<PostEntity> items;
    public final int totalCount;

    public static final class $serializer implements PluginSerializer<GetFeedResponse> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element indexes follow the order of the addElement calls, so items is 0 and
            // totalCount is 1, and false marks each as required. These indexes must match the ones
            // used in serialize, deserialize and childSerializers.
            PluginDescriptor elements = new PluginDescriptor("com.velbero.app.feature.feed.data.entity.GetFeedResponse", serializer, 2);
            elements.addElement("items", false);
            elements.addElement("totalCount", false);
            descriptor = elements;
        }

        @Override
        public void serialize(Encoder encoder, GetFeedResponse response) {
            Encoder encoder2 = encoder;
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder it = encoder2.beginStructure(serialDescriptor);
            // A new list serializer wrapping the post serializer is built on each call, and
            // childSerializers builds the same pair, so the element serializers stay in line with
            // the descriptor.
            it.encodeSerializableElement(serialDescriptor, 0, new ElementListSerializer(PostEntity.$serializer.INSTANCE, 0), response.items);
            it.encodeIntElement(serialDescriptor, 1, response.totalCount);
            it.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ElementListSerializer(PostEntity.$serializer.INSTANCE, 0), IntTypeSerializer.INSTANCE};
        }

        @Override
        public GetFeedResponse deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder it = decoder2.beginStructure(serialDescriptor);
            List list = null;
            int mask = 0;
            int running = 1;
            int totalCount = 0;
            // In sequential mode the format supplies every element in index order, so both are
            // read directly and the mask is set to 3, binary 11, meaning both are present.
            if (it.decodeSequentially()) {
                list = (List) it.decodeSerializableElement(serialDescriptor, 0, new ElementListSerializer(PostEntity.$serializer.INSTANCE, 0), null);
                totalCount = it.decodeIntElement(serialDescriptor, 1);
                mask = 3;
            } else {
                while (running != 0) {
                    // Otherwise the format names each element it reads: -1 means the structure is
                    // finished, and any index other than 0 or 1 is rejected.
                    int index = it.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        running = 0;
                    } else if (index == 0) {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // items key reaches the list serializer with the earlier result.
                        list = (List) it.decodeSerializableElement(serialDescriptor, 0, new ElementListSerializer(PostEntity.$serializer.INSTANCE, 0), list);
                        mask |= 1;
                    } else if (index == 1) {
                        totalCount = it.decodeIntElement(serialDescriptor, 1);
                        mask |= 2;
                    } else {
                        throw new UnknownIndexException(index);
                    }
                }
            }
            it.endStructure(serialDescriptor);
            // For example, input carrying only totalCount leaves the mask at 2, binary 10, which
            // the constructor rejects.
            return new GetFeedResponse(mask, list, totalCount);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
        }

        public final KSerializer<GetFeedResponse> serializer() {
            return GetFeedResponse.$serializer.INSTANCE;
        }
    }

    public GetFeedResponse(int mask, List<PostEntity> list, int totalCount) {
        // Each bit of the mask marks a field that was present; both are required.
        if (3 != (mask & 0x3)) {
            MissingFields.throwMissingFieldException(mask, 0x3, GetFeedResponse.$serializer.INSTANCE.getDescriptor());
            // The throw null ends this branch, so the final fields need no assignment on it.
            throw null;
        }
        this.items = list;
        this.totalCount = totalCount;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetFeedResponse)) {
            return false;
        }
        GetFeedResponse getFeedResponse = (GetFeedResponse) o;
        if (!Equality.areEqual(this.items, getFeedResponse.items)) {
            return false;
        }
        return this.totalCount == getFeedResponse.totalCount;
    }

    public int hashCode() {
        // The hash is 31 times the list hash plus totalCount, so a list hash of 2 and a count of 5
        // give 67; equality uses the same two fields.
        return this.totalCount + (
               this.items.hashCode() * 0x1f);
    }

    public String toString() {
        return BuilderInts.appendAndFinish(c_2.a("GetFeedResponse(items=").append(this.items).append(", totalCount="), this.totalCount, ')');
    }
}
