/*
 * Holds an integer width and height and converts them to and from serialized form. Its $serializer
 * writes both values by index. When reading, it tracks which of the two arrived in a bitmask, and
 * the constructor requires that mask to be complete. Companion.serializer() returns the shared
 * serializer, and equality and hashing use both numbers.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.c_2;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import textformat.CharAppender;

/**
 * Serializable width and height pair.
 */
@Serializable
public final class DimensionEntity {
    public static final Companion Companion = new Companion(null);
    public final int width;
    public final int height;

    /**
     * Bit 0 of seen marks width and bit 1 marks height, and both must be set. For example, a
     * payload with only width gives seen 1; since 1 & 3 is not 3, a missing-field exception is
     * raised.
     */
    public DimensionEntity(int seen, int width, int height) {
        super();
        if (3 != (seen & 0x3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x3, DimensionEntity.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.width = width;
        this.height = height;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker v) {
            this();
        }

        public final KSerializer<DimensionEntity> serializer() {
            return DimensionEntity.$serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<DimensionEntity> {
        public static final DimensionEntity.$serializer INSTANCE = new DimensionEntity.$serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The descriptor has two elements, width at index 0 and height at index 1. These
            // indices must match those used in serialize and deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.velbero.app.feature.feed.data.entity.DimensionEntity", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("width", false);
            pluginGeneratedSerialDescriptor.addElement("height", false);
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
            // Both elements are plain ints, with no nullable wrapper.
            return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, DimensionEntity value) {
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeIntElement(serialDescriptor, 0, value.width);
            compositeEncoder.encodeIntElement(serialDescriptor, 1, value.height);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public DimensionEntity deserialize(Decoder decoder) {
            int seen = 0;
            // These start at 0 but are kept only when the matching seen bit is set. Otherwise the
            // constructor throws, so 0 never silently stands in for a missing size.
            int width = 0;
            int height = 0;

            SerialDescriptor serialDescriptor = this.getDescriptor();

            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            // A sequential decoder supplies both values in index order, so seen is set to 3 at
            // once.
            if (compositeDecoder.decodeSequentially()) {
                width = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                height = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                seen = 3;
            } else {
                while (reading != 0) {
                    // Indices arrive in any order until -1. Any index other than 0 or 1 is
                    // rejected, and a repeated key keeps the last value read.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = 0;
                    } else if (index == 0) {
                        width = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (index != 1) {
                        throw new UnknownFieldException(index);
                    } else {
                        height = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                }
            }

            compositeDecoder.endStructure(serialDescriptor);
            return new DimensionEntity(seen, width, height);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DimensionEntity)) {
            return false;
        }
        // Both sides are plain ints, so equality is a direct numeric comparison of width and then
        // height.
        if (this.width != ((DimensionEntity) other).width) {
            return false;
        }
        return this.height == ((DimensionEntity) other).height;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself. For example, width 1920 and height 1080 give
        // 1080 + 1920 * 31 = 60600, and large values wrap around on overflow.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 0x1F);
    }

    @Override
    public String toString() {
        // The builder already holds the width and the height label. CharAppender.finish receives
        // the height value and the closing parenthesis.
        return CharAppender.finish(c_2.a("DimensionEntity(width=").append(this.width).append(", height="),
                this.height, ')');
    }
}
