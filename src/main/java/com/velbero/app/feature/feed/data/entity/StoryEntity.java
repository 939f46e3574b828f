/*
 * Holds one story as an immutable record of six values (an id, a media entity, a list of clickable
 * items, a dimension entity and two date strings) and converts it to and from any
 * kotlinx.serialization format. The nested $serializer writes and reads the six values as elements
 * 0 to 5, always in that order, and each index matches one bit of a mask. The mask is built while
 * decoding and checked by the first constructor, so a story missing any value is rejected before
 * it exists. equals, hashCode and toString each cover all six fields in the same order.
 */
package com.velbero.app.feature.feed.data.entity;

import android.support.v4.media.StringBuilderHelper;

import validation.MissingFieldHelper;

import serialization.Serializable;
import serialization.UnknownFieldException;

import objects.Equality;

import serializers.GeneratedSerializer;
import serializers.InternalSerializers;
import serializers.ListSerializer;
import serializers.PluginGeneratedSerialDescriptor;
import serializers.StringSerializer;

import structure.CompositeDecoder;
import structure.CompositeEncoder;

import markers.DefaultConstructorMarker;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import hashing.StringHasher;

import outlines.ListHasher;
import outlines.ToStringHelper;

@Serializable
public final class StoryEntity {
    /**
     * Shared entry point that hands out the singleton serializer, so callers never build a
     * $serializer themselves.
     */
    public static final StoryEntity.Companion Companion = new StoryEntity.Companion((DefaultConstructorMarker)null);
    public final String id;
    public final MediaEntity media;
    public final List<ClickableItemEntity> clickableItems;
    public final DimensionEntity dimension;
    public final String createdDate;
    public final String updatedDate;

    // Used by the serializer; seen holds one bit per decoded property.
    public StoryEntity(int seen, String id, MediaEntity media, List clickableItems, DimensionEntity dimension, String createdDate, String updatedDate) {
        // 63 is 0b111111, one bit per element index (id 1, media 2, clickableItems 4, dimension 8,
        // createdDate 16, updatedDate 32); for example seen = 61 lacks bit 2, so 61 & 63 = 61
        // differs from 63 and media is reported missing.
        if (63 != (seen & 63)) {
            MissingFieldHelper.throwMissingFieldException(seen, 63, StoryEntity.$serializer.INSTANCE.getDescriptor());
            // Ends the branch with a throw so that Java accepts the final fields being left
            // unassigned on this path.
            throw null;
        }
        this.id = id;
        this.media = media;
        this.clickableItems = clickableItems;
        this.dimension = dimension;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; after it, the six fields are compared in declaration order and the
        // first mismatch returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof StoryEntity)) {
            return false;
        } else {
            StoryEntity entity = (StoryEntity)other;
            if (!Equality.areEqual(this.id, entity.id)) {
                return false;
            } else if (!Equality.areEqual(this.media, entity.media)) {
                return false;
            } else if (!Equality.areEqual(this.clickableItems, entity.clickableItems)) {
                return false;
            } else if (!Equality.areEqual(this.dimension, entity.dimension)) {
                return false;
            } else if (!Equality.areEqual(this.createdDate, entity.createdDate)) {
                return false;
            } else {
                return Equality.areEqual(this.updatedDate, entity.updatedDate);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields into one value as result = (result + fieldHash) * 31 per step, the list
        // and createdDate steps going through helpers; id, media, dimension and updatedDate are
        // dereferenced directly, so a null in any of them throws NullPointerException here.
        int result = this.id.hashCode() * 31;
        result = (this.media.hashCode() + result) * 31;
        result = ListHasher.combine(this.clickableItems, result, 31);
        result = (this.dimension.hashCode() + result) * 31;
        result = StringHasher.combine(this.createdDate, result, 31);
        return this.updatedDate.hashCode() + result;
    }

    @Override
    public String toString() {
        // Builds "StoryEntity(id=…, …, updatedDate=" and leaves the last value and the closing
        // parenthesis to ToStringHelper.finish.
        StringBuilder builder = StringBuilderHelper.newBuilder("StoryEntity(id=").append(this.id).append(", media=").append(this.media).append(", clickableItems=").append(this.clickableItems).append(", dimension=").append(this.dimension).append(", createdDate=").append(this.createdDate).append(", updatedDate=");
        return ToStringHelper.finish(builder, this.updatedDate, ')');
    }

    /**
     * Singleton serializer whose descriptor fixes the element names and indices; serialize,
     * deserialize, childSerializers and the seen bits must all keep the same index order.
     */
    public static final class $serializer implements GeneratedSerializer<StoryEntity> {
        public static final StoryEntity.$serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Child serializers listed by element index 0 to 5; the list element uses
            // ClickableItemEntity's serializer for every item.
            return new KSerializer<?>[]{StringSerializer.INSTANCE, MediaEntity.Companion.serializer(), new ListSerializer(ClickableItemEntity.Companion.serializer(), 0), DimensionEntity.$serializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public StoryEntity deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean running = true;
            int seen = 0;
            String id = null;
            Object media = null;
            Object clickableItems = null;
            Object dimension = null;
            String createdDate = null;
            String updatedDate = null;
            // When the format promises every element in order, all six are read by index without a
            // loop and the mask is set to the full 63 at once.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(descriptor, 0);
                media = input.decodeSerializableElement(descriptor, 1, MediaEntity.Companion.serializer(), null);
                clickableItems = input.decodeSerializableElement(descriptor, 2, new ListSerializer(ClickableItemEntity.Companion.serializer(), 0), null);
                dimension = input.decodeSerializableElement(descriptor, 3, DimensionEntity.$serializer.INSTANCE, null);
                createdDate = input.decodeStringElement(descriptor, 4);
                updatedDate = input.decodeStringElement(descriptor, 5);
                seen = 63;
            } else {
                // Otherwise elements may arrive in any order; each decoded index sets bit 1 <<
                // index, and a repeated index simply overwrites the earlier value.
                while (running) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -1 is the decoder's end-of-structure marker, which ends the loop.
                        case -1:
                            running = false;
                            break;
                        case 0:
                            id = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            // The earlier value is passed back in so a repeated element can be
                            // merged with it by the decoder rather than lost.
                            media = input.decodeSerializableElement(descriptor, 1, MediaEntity.Companion.serializer(), media);
                            seen |= 2;
                            break;
                        case 2:
                            clickableItems = input.decodeSerializableElement(descriptor, 2, new ListSerializer(ClickableItemEntity.Companion.serializer(), 0), clickableItems);
                            seen |= 4;
                            break;
                        case 3:
                            dimension = input.decodeSerializableElement(descriptor, 3, DimensionEntity.$serializer.INSTANCE, dimension);
                            seen |= 8;
                            break;
                        case 4:
                            createdDate = input.decodeStringElement(descriptor, 4);
                            seen |= 16;
                            break;
                        case 5:
                            updatedDate = input.decodeStringElement(descriptor, 5);
                            seen |= 32;
                            break;
                        // An index outside 0 to 5 cannot come from this descriptor, so decoding
                        // stops with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction; the constructor then throws if any bit
            // in seen is still clear.
            input.endStructure(descriptor);
            return new StoryEntity(seen, id, (MediaEntity)media, (List)clickableItems, (DimensionEntity)dimension, createdDate, updatedDate);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, StoryEntity value) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Every element is written unconditionally, in index order, because none is optional.
            output.encodeStringElement(descriptor, 0, value.id);
            output.encodeSerializableElement(descriptor, 1, MediaEntity.Companion.serializer(), value.media);
            output.encodeSerializableElement(descriptor, 2, new ListSerializer(ClickableItemEntity.Companion.serializer(), 0), value.clickableItems);
            output.encodeSerializableElement(descriptor, 3, DimensionEntity.$serializer.INSTANCE, value.dimension);
            output.encodeStringElement(descriptor, 4, value.createdDate);
            output.encodeStringElement(descriptor, 5, value.updatedDate);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class is not generic, so there are no type-parameter serializers.
            return InternalSerializers.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            StoryEntity.$serializer instance = new StoryEntity.$serializer();
            INSTANCE = instance;
            // Six elements, each added with optional = false; that is why deserialization demands
            // all six bits (63).
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.StoryEntity", instance, 6);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("media", false);
            pluginDescriptor.addElement("clickableItems", false);
            pluginDescriptor.addElement("dimension", false);
            pluginDescriptor.addElement("createdDate", false);
            pluginDescriptor.addElement("updatedDate", false);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the singleton, so every caller shares the one descriptor built in the static
         * block.
         */
        public final KSerializer<StoryEntity> serializer() {
            return StoryEntity.$serializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
