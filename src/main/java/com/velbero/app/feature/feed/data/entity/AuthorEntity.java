/*
 * Holds a feed author with a name, a link and an image that may be null, and converts it to and
 * from serialized form through kotlinx.serialization. The nested $serializer writes the three
 * fields by element index. When reading, it records which fields arrived in a bitmask, and the
 * constructor checks that mask before assigning anything. Companion.serializer() returns the one
 * shared $serializer instance, and equality, hashing and the string form cover all three fields.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.c_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import stringhash.HashUtils;

/**
 * Serializable author entity: name, link and an optional image.
 */
@Serializable
public final class AuthorEntity {
    public static final AuthorEntity.Companion Companion = new AuthorEntity.Companion((DefaultConstructorMarker) null);
    public final String name;
    public final String link;
    public final ImageEntity image;

    /**
     * Bit 0 of seen marks name, bit 1 marks link and bit 2 marks image, and all three must be set.
     * For example, a payload with name and image but no link gives seen 5; since 5 & 7 is not 7, a
     * missing-field exception is raised, built from the descriptor.
     */
    public AuthorEntity(int seen, String name, String link, ImageEntity image) {
        super();
        if (7 != (seen & 0x7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x7, AuthorEntity.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.link = link;
        this.image = image;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker v) {
            this();
        }

        public final KSerializer<AuthorEntity> serializer() {
            return AuthorEntity.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<AuthorEntity> {
        public static final AuthorEntity.$serializer INSTANCE = new AuthorEntity.$serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The serial name is the fully qualified class name. The element indices 0 to 2
            // declared here must match the indices used in childSerializers, serialize and
            // deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.velbero.app.feature.feed.data.entity.AuthorEntity", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("link", false);
            // The image element is marked not optional even though its value can be null. The
            // image key therefore has to be present; only its value may be null.
            pluginGeneratedSerialDescriptor.addElement("image", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers are listed by element index. The image serializer is wrapped as
            // nullable, so a null image can be encoded and decoded.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(ImageEntity.$serializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, AuthorEntity value) {
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Elements are written in index order. The image goes through the nullable path, so a
            // null image is encoded explicitly rather than skipped.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.name);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.link);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, ImageEntity.$serializer.INSTANCE,
                    value.image);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public AuthorEntity deserialize(Decoder decoder) {
            String name = null;
            String link = null;
            int seen = 0;
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            ImageEntity image = null;
            // A sequential decoder supplies every element in index order. The three reads
            // therefore happen directly, and seen is set to 7 without checking indices.
            if (compositeDecoder.decodeSequentially()) {
                String decodedName = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                String decodedLink = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                image = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2,
                        ImageEntity.$serializer.INSTANCE, null);
                seen = 7;
                link = decodedLink;
                name = decodedName;
            } else {
                while (reading != 0) {
                    // Other decoders return element indices in any order until -1 marks the end. A
                    // repeated key overwrites the value read before it.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = 0;
                    } else if (index == 0) {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        link = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    } else if (index != 2) {
                        // Any index other than 0 to 2 is not in the descriptor and is rejected.
                        throw new UnknownFieldException(index);
                    } else {
                        // The image read so far is passed as the previous value, so a repeated
                        // image key is decoded on top of it.
                        image = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2,
                                ImageEntity.$serializer.INSTANCE, image);
                        seen |= 4;
                    }
                }
            }

            compositeDecoder.endStructure(serialDescriptor);
            // The constructor, not this method, decides whether the fields read are complete.
            return new AuthorEntity(seen, name, link, image);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthorEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ((AuthorEntity) other).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, ((AuthorEntity) other).link)) {
            return false;
        }
        return Intrinsics.areEqual(this.image, ((AuthorEntity) other).image);
    }

    @Override
    public int hashCode() {
        // The name's hash times 31 is combined with the link through HashUtils.combine. The
        // image's hash is then added, or 0 when the image is null.
        return (this.image == null ? 0 : this.image.hashCode()) + (HashUtils.combine(this.link,
                (this.name.hashCode() * 0x1F), 0x1F));
    }

    @Override
    public String toString() {
        return c_2.a("AuthorEntity(name=").append(this.name).append(", link=").append(this.link).append(", image=")
                .append(this.image).append(')').toString();
    }
}
