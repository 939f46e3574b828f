/*
 * Defines a story record with six required elements and its kotlinx.serialization serializer.
 * StoryEntitySerializer.deserialize gathers an id, media, clickable items, a dimension and two
 * date strings, recording each one as a mask bit, and the constructor rejects the story if any of
 * them is missing. serialize writes the same six elements in order. Media, clickable items and the
 * dimension are handled by the serializers of their own types, and PostEntity reads its stories
 * through StoryEntityListSerializer, which wraps this serializer.
 */
package app.feed.entity;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;


import java.util.List;




import app.effects2.Hashing;

/**
 * Serialized story within a post. Fields are declared in a different order from the descriptor.
 * The constructor, childSerializers(), deserialize() and serialize() all follow descriptor order: id, media, clickableItems,
 * dimension, createdDate, updatedDate.
 */
@Serializable
public final class StoryEntity {

    /**
     * Callers reach the serializer through this object; its serializer() returns
     * StoryEntitySerializer.INSTANCE.
     */
    public static final StoryEntityCompanion Companion = new StoryEntityCompanion();

    /**
     * Descriptor index 2. Unlike in PostEntity, this list is not wrapped as nullable in the
     * serializer.
     */
    public final List<ClickableItemEntity> clickableItems;

    public final String createdDate;

    /**
     * Descriptor index 3. hashCode calls dimension.hashCode() directly, so it must be non-null.
     */
    public final DimensionEntity dimension;

    public final String id;

    /**
     * Descriptor index 1. Its values go through the serializer returned by MediaEntity's
     * companion.
     */
    public final MediaEntity media;

    public final String updatedDate;

    /**
     * Mask bit i stands for descriptor index i, so 63 means all six elements were read.
     */
    public StoryEntity(int mask, String id, MediaEntity media, List clickableItems, DimensionEntity dimension, String createdDate, String updatedDate) {
        // each bit marks a decoded field; all six fields are required
        if (63 != (mask & 63)) {
            // Throws naming each element whose bit is clear. The throw after the call only ends
            // the branch for Java's flow rules.
            PluginExceptionsKt.throwMissingFieldException(mask, 63, StoryEntitySerializer.INSTANCE.getDescriptor());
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
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoryEntity)) {
            return false;
        }
        StoryEntity storyEntity = (StoryEntity) other;
        // Compares all six fields in descriptor order with null-tolerant checks, matching the
        // fields that hashCode combines.
        return Intrinsics.areEqual(this.id, storyEntity.id) && Intrinsics.areEqual(this.media, storyEntity.media) && Intrinsics.areEqual(this.clickableItems, storyEntity.clickableItems) && Intrinsics.areEqual(this.dimension, storyEntity.dimension) && Intrinsics.areEqual(this.createdDate, storyEntity.createdDate) && Intrinsics.areEqual(this.updatedDate, storyEntity.updatedDate);
    }

    @Override
    public int hashCode() {
        int idHash = this.id.hashCode();
        // Reading from the inside out: h = id*31 + media, then times 31, folded with
        // clickableItems by Hashing.combineHash, plus dimension, times 31, plus createdDate, times
        // 31, plus updatedDate. The id, media, dimension and both date strings are dereferenced,
        // so each must be non-null.
        return this.updatedDate.hashCode() + (((this.dimension.hashCode() + Hashing.combineHash(this.clickableItems, (this.media.hashCode() + (idHash * 31)) * 31, 31)) * 31) + this.createdDate.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("StoryEntity(id=");
        builder.append(this.id);
        builder.append(", media=");
        builder.append(this.media);
        builder.append(", clickableItems=");
        builder.append(this.clickableItems);
        builder.append(", dimension=");
        builder.append(this.dimension);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", updatedDate=");
        // The output lists the fields in descriptor order, not in declaration order.
        return builder.append(this.updatedDate).append(')').toString();
    }

    /**
     * Singleton serializer for stories. Its descriptor's six elements set the indices that
     * childSerializers, deserialize, serialize and the mask bits all follow.
     */
    public static final class StoryEntitySerializer implements GeneratedSerializer {
        public static final StoryEntitySerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            StoryEntitySerializer storyEntitySerializer = new StoryEntitySerializer();
            INSTANCE = storyEntitySerializer;
            // Declares six elements, and exactly six addElement calls follow.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.StoryEntity", storyEntitySerializer, 6);
            // The false argument makes every element required, so a payload that omits any key
            // fails in the constructor.
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("media", false);
            pluginDescriptor.addElement("clickableItems", false);
            pluginDescriptor.addElement("dimension", false);
            pluginDescriptor.addElement("createdDate", false);
            pluginDescriptor.addElement("updatedDate", false);
            descriptor = pluginDescriptor;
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Returns one serializer per index from 0 to 5. Only clickableItems is a list, wrapped
            // in ArrayListSerializer.
            return new KSerializer[]{stringSerializer, MediaEntity.Companion.serializer(), new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), DimensionEntity.DimensionEntitySerializer.INSTANCE, stringSerializer, stringSerializer};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String id;
            int mask;
            Object clickableItems;
            Object dimension;
            Object media;
            String createdDate;
            String updatedDate;
            SerialDescriptor desc = getDescriptor();
            // Opens the structure, which is closed by endStructure after both branches finish.
            CompositeDecoder composite = decoder.beginStructure(desc);
            // In sequential mode all six elements arrive in order, so the mask is set to 63
            // directly.
            if (composite.decodeSequentially()) {
                id = composite.decodeStringElement(desc, 0);
                // No previous value exists on this path, so null is passed.
                media = composite.decodeSerializableElement(desc, 1, MediaEntity.Companion.serializer(), null);
                clickableItems = composite.decodeSerializableElement(desc, 2, new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), null);
                dimension = composite.decodeSerializableElement(desc, 3, DimensionEntity.DimensionEntitySerializer.INSTANCE, null);
                createdDate = composite.decodeStringElement(desc, 4);
                updatedDate = composite.decodeStringElement(desc, 5);
                mask = 63;
            } else {
                // The loop stores its results in separate decoded* locals and copies them out
                // afterwards, so the single constructor call below serves both branches.
                id = null;
                mask = 0;
                Object decodedDimension = null;
                String decodedCreatedDate = null;
                Object decodedClickableItems = null;
                String decodedUpdatedDate = null;
                Object decodedMedia = null;
                boolean decoding = true;
                while (decoding) {
                    // A return of -1 ends the loop; any other value is a descriptor index in the
                    // order the keys appear in the input.
                    int index = composite.decodeElementIndex(desc);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        id = composite.decodeStringElement(desc, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        // The value decoded so far is passed as the previous value, so if the key
                        // repeats, the element serializer receives the earlier media.
                        decodedMedia = composite.decodeSerializableElement(desc, 1, MediaEntity.Companion.serializer(), decodedMedia);
                        mask |= 2;
                    } else if (index == 2) {
                        decodedClickableItems = composite.decodeSerializableElement(desc, 2, new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), decodedClickableItems);
                        mask |= 4;
                    } else if (index == 3) {
                        decodedDimension = composite.decodeSerializableElement(desc, 3, DimensionEntity.DimensionEntitySerializer.INSTANCE, decodedDimension);
                        mask |= 8;
                    } else if (index == 4) {
                        decodedCreatedDate = composite.decodeStringElement(desc, 4);
                        mask |= 16;
                    } else {
                        if (index != 5) {
                            // Any index above 5 is rejected rather than ignored.
                            throw new UnknownFieldException(index);
                        }
                        decodedUpdatedDate = composite.decodeStringElement(desc, 5);
                        mask |= 32;
                    }
                }
                // Copies the loop results into the variables that the sequential branch fills.
                clickableItems = decodedClickableItems;
                dimension = decodedDimension;
                media = decodedMedia;
                createdDate = decodedCreatedDate;
                updatedDate = decodedUpdatedDate;
            }
            composite.endStructure(desc);
            // The constructor performs the mask check. For example, a story that lacks dimension
            // gets mask 63 - 8 = 55, and the constructor throws.
            return new StoryEntity(mask, id, (MediaEntity) media, (List) clickableItems, (DimensionEntity) dimension, createdDate, updatedDate);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The value must be a StoryEntity, or the cast fails before anything is written.
            StoryEntity story = (StoryEntity) value;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // Written in descriptor order 0..5, matching the reads in deserialize.
            output.encodeStringElement(desc, 0, story.id);
            output.encodeSerializableElement(desc, 1, MediaEntity.Companion.serializer(), story.media);
            output.encodeSerializableElement(desc, 2, new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), story.clickableItems);
            output.encodeSerializableElement(desc, 3, DimensionEntity.DimensionEntitySerializer.INSTANCE, story.dimension);
            output.encodeStringElement(desc, 4, story.createdDate);
            output.encodeStringElement(desc, 5, story.updatedDate);
            // Closes the structure after index 5, the last element.
            output.endStructure(desc);
        }
    }

    public static final class StoryEntityCompanion {
        public StoryEntityCompanion() {
        }

        public final KSerializer<StoryEntity> serializer() {
            // Returns the shared instance created in the static block above.
            return StoryEntitySerializer.INSTANCE;
        }
    }
}
