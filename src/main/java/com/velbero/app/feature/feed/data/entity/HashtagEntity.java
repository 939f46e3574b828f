/*
 * Represents a hashtag as an id and a name, both required strings, together with the serializer
 * that writes and reads it. Serialization emits id as element 0 and name as element 1.
 * Deserialization collects them either in fixed order or by reported index and sets one mask bit
 * per field found. It then passes the mask to a constructor that refuses the value unless both
 * bits are set. Equality, hash and text form all use both fields.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.c_2;

import checks.Equality;

import encoding.StructureDecoder;
import encoding.StructureEncoder;

import errors.MissingFields;

import generated.PluginDescriptor;
import generated.PluginSerializer;
import generated.SerializerArrays;
import generated.StringTypeSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import runtime.ConstructorMarker;

import serialization.SerializableType;
import serialization.UnknownIndexException;

import strings.BuilderStrings;

@SerializableType
public final class HashtagEntity {

    public static final Companion Companion = new Companion(null);

    public final String id;
    public final String name;

    public static final class $serializer implements PluginSerializer<HashtagEntity> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The descriptor name is the class's full name; id gets index 0 and name index 1 by
            // order of addition, and false marks both as required.
            PluginDescriptor elements = new PluginDescriptor("com.velbero.app.feature.feed.data.entity.HashtagEntity", serializer, 2);
            elements.addElement("id", false);
            elements.addElement("name", false);
            descriptor = elements;
        }

        @Override
        public void serialize(Encoder encoder, HashtagEntity hashtagEntity) {
            Encoder encoder2 = encoder;
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder it = encoder2.beginStructure(serialDescriptor);
            it.encodeStringElement(serialDescriptor, 0, hashtagEntity.id);
            it.encodeStringElement(serialDescriptor, 1, hashtagEntity.name);
            it.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One string serializer per element, in the same index order as the descriptor.
            return new KSerializer[]{StringTypeSerializer.INSTANCE, StringTypeSerializer.INSTANCE};
        }

        @Override
        public HashtagEntity deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder it = decoder2.beginStructure(serialDescriptor);
            String id = null;
            String name = null;
            int mask = 0;
            int running = 1;
            // Sequential decoding reads id and then name with no index lookup, and marks both
            // present with 3.
            if (it.decodeSequentially()) {
                id = it.decodeStringElement(serialDescriptor, 0);
                name = it.decodeStringElement(serialDescriptor, 1);
                mask = 3;
            } else {
                while (running != 0) {
                    // Each decoded field sets its own bit, so a name alone gives mask 2 and an id
                    // alone gives mask 1; a field sent twice keeps its last value.
                    int index = it.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        running = 0;
                    } else if (index == 0) {
                        id = it.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        name = it.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                    } else {
                        // An index past 1 cannot belong to this descriptor and stops decoding.
                        throw new UnknownIndexException(index);
                    }
                }
            }
            it.endStructure(serialDescriptor);
            return new HashtagEntity(mask, id, name);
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

        public final KSerializer<HashtagEntity> serializer() {
            return HashtagEntity.$serializer.INSTANCE;
        }
    }

    public HashtagEntity(int mask, String id, String name) {
        // Each bit of the mask marks a field that was present; both are required.
        if (3 != (mask & 0x3)) {
            MissingFields.throwMissingFieldException(mask, 0x3, HashtagEntity.$serializer.INSTANCE.getDescriptor());
            // The throw null ends this branch, so the final fields need no assignment on it.
            throw null;
        }
        this.id = id;
        this.name = name;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HashtagEntity)) {
            return false;
        }
        HashtagEntity hashtagEntity = (HashtagEntity) o;
        if (!Equality.areEqual(this.id, hashtagEntity.id)) {
            return false;
        }
        return Equality.areEqual(this.name, hashtagEntity.name);
    }

    public int hashCode() {
        // With an id hash of 1 and a name hash of 4 the result is 31 + 4 = 35, so swapping the two
        // strings usually changes the hash.
        return this.name.hashCode() + (
               this.id.hashCode() * 0x1f);
    }

    public String toString() {
        StringBuilder builder = c_2.a("HashtagEntity(id=");
        builder.append(this.id);
        builder.append(", name=");
        return BuilderStrings.appendAndFinish(builder, this.name, ')');
    }
}
