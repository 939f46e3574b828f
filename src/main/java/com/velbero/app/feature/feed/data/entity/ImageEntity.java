/*
 * Wraps a single image address whose default is the empty string, with a serializer that may leave
 * that default out. Encoding writes the url unless it is empty and the encoder has been told to
 * skip defaults. Decoding sets bit 1 of a mask only when the url arrives, and the mask constructor
 * puts the empty default back when it is absent. The no-argument constructor gives the same
 * default directly, so a structure with no url decodes to a value equal to a newly built one.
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
public final class ImageEntity {

    public static final Companion Companion = new Companion(null);

    public final String imageUrl;

    public static final class $serializer implements PluginSerializer<ImageEntity> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginDescriptor elements = new PluginDescriptor("com.velbero.app.feature.feed.data.entity.ImageEntity", serializer, 1);
            // true marks the url as optional, so input without it still decodes.
            elements.addElement("imageUrl", true);
            descriptor = elements;
        }

        @Override
        public void serialize(Encoder encoder, ImageEntity imageEntity) {
            ImageEntity imageEntity2 = imageEntity;
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureEncoder it = encoder.beginStructure(serialDescriptor);
            char c = 0;
            // The empty default is skipped unless defaults are to be written.
            if (!(!it.shouldEncodeElementDefault(serialDescriptor, 0) && Equality.areEqual(imageEntity2.imageUrl, ""))) {
                c = 1;
            }
            // With imageUrl "" and defaults not requested, c stays 0 and an empty structure is
            // written; decoding that gives mask 0, which restores "", so the value survives the
            // round trip.
            if (c != 0) {
                it.encodeStringElement(serialDescriptor, 0, imageEntity2.imageUrl);
            }
            it.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringTypeSerializer.INSTANCE};
        }

        @Override
        public ImageEntity deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder it = decoder2.beginStructure(serialDescriptor);
            String imageUrl = null;

            boolean run = true;
            int bitMask = 0;
            // Sequential decoding always reads the url, so the mask is 1 and the stored url is
            // whatever was decoded.
            if (it.decodeSequentially()) {
                imageUrl = it.decodeStringElement(serialDescriptor, 0);
                bitMask = 1;
            } else {
                while (run) {
                    // Index 0 is the only element; -1 ends the loop, and any other index stops
                    // decoding with an exception.
                    int index = it.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        run = false;
                    } else if (index != 0) {
                        throw new UnknownIndexException(index);
                    } else {
                        imageUrl = it.decodeStringElement(serialDescriptor, 0);
                        bitMask |= 1;
                    }
                }
            }
            it.endStructure(serialDescriptor);
            return new ImageEntity(bitMask, imageUrl);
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

        public final KSerializer<ImageEntity> serializer() {
            return ImageEntity.$serializer.INSTANCE;
        }
    }

    public ImageEntity() {
        // Same default that the mask constructor uses for an absent url.
        this.imageUrl = "";
    }

    public ImageEntity(int mask, String imageUrl) {

        if ((mask & 0) != 0) {
            MissingFields.throwMissingFieldException(mask, 0, ImageEntity.$serializer.INSTANCE.getDescriptor());
            throw null;
        }

        // A missing url falls back to the empty default.
        if ((mask & 0x1) == 0) {
            this.imageUrl = "";
        } else {
            this.imageUrl = imageUrl;
        }
    }


    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageEntity)) {
            return false;
        }
        return Equality.areEqual(this.imageUrl, ((ImageEntity) o).imageUrl);
    }

    public int hashCode() {
        // Equality and hash rest on the url string alone.
        return this.imageUrl.hashCode();
    }

    public String toString() {
        return BuilderStrings.appendAndFinish(c_2.a("ImageEntity(imageUrl="), this.imageUrl, ')');
    }
}
