/*
 * Defines a feed post record and its kotlinx.serialization serializer, plus a nested Content
 * record holding two strings with a serializer of its own. Decoding runs through
 * PostEntitySerializer.deserialize, which gathers up to thirteen values and records each one as a
 * bit in a mask. It hands nested elements to the serializers for stories, hashtags, media,
 * Content, author and clickable items, then passes everything to the constructor, which checks the
 * mask. Encoding writes the same thirteen indices in order. The static blocks build each
 * serializer's single instance together with its descriptor, and the companions return those
 * instances, so the descriptor's element order is the contract every read and write depends on.
 */
package app.feed.entity;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;


import app.effects.HashUtil;


import java.util.List;





import app.effects2.Hashing;

/**
 * Serialized model of a feed post. Each field is addressed by its position index 0..12, so the
 * order must match across the descriptor, childSerializers(), deserialize(), serialize() and the constructor.
 */
@Serializable
public final class PostEntity {

    /**
     * Callers reach the serializer through this object; its serializer() returns the shared
     * PostEntitySerializer.INSTANCE.
     */
    public static final PostEntityCompanion Companion = new PostEntityCompanion();

    /**
     * Descriptor index 0. It is required, and hashCode dereferences it directly, so it must never
     * be null.
     */
    public final String id;

    /**
     * Descriptor index 1. Each item is read and written through StoryEntityListSerializer inside
     * an ArrayListSerializer, so the list holds StoryEntity values.
     */
    public final List<StoryEntity> stories;

    public final String slug;

    public final String locale;

    /**
     * Descriptor index 4. It is a list whose items go through HashtagEntity's serializer.
     */
    public final List<HashtagEntity> hashtagsData;

    /**
     * Descriptor index 5. It is a list whose items go through the serializer returned by
     * MediaEntity's companion.
     */
    public final List<MediaEntity> attachments;

    /**
     * Descriptor index 6. It is a nested Content object whose own serializer requires both of its
     * strings.
     */
    public final Content content;

    public final String createdDate;

    public final String updatedDate;
    /**
     * Descriptor index 9. It is a plain int, so an absent key leaves the placeholder 0, but the
     * constructor's mask check rejects that case before the value could be kept.
     */
    public final int status;
    /**
     * Descriptor index 10. An absent key would leave the placeholder false, and the mask check
     * rejects that case too.
     */
    public final boolean pinned;

    /**
     * Descriptor index 11. The key must appear in input, but its value may be null; hashCode maps
     * null to 0.
     */
    public final AuthorEntity author;

    /**
     * Descriptor index 12. It follows the same nullable rule as author: the key is required, but a
     * null list is accepted.
     */
    public final List<ClickableItemEntity> clickableItems;

    /**
     * Holds the title and subtitle pair stored as element 6 of a post. The descriptor puts title
     * first (index 0) and subtitle second (index 1), even though the fields are declared in the
     * opposite order.
     */
    @Serializable
    public static final class Content {

        /**
         * Callers reach the serializer through this object; its serializer() returns
         * ContentSerializer.INSTANCE.
         */
        public static final ContentCompanion Companion = new ContentCompanion();

        /**
         * This field is descriptor index 1, even though it is declared before title.
         */
        public final String subtitle;

        public final String title;

        /**
         * Stateless serializer for Content. The static block creates the one shared INSTANCE and a
         * descriptor with two elements, and that element order fixes the indices used by every
         * read and write below.
         */
        public static final class ContentSerializer implements GeneratedSerializer {
            public static final ContentSerializer INSTANCE;
            public static final SerialDescriptor descriptor;

            static {
                ContentSerializer contentSerializer = new ContentSerializer();
                INSTANCE = contentSerializer;
                // The descriptor keeps a reference back to this serializer and is told to expect
                // exactly 2 elements, so the addElement calls that follow must add up to that
                // count.
                PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.PostEntity.Content", contentSerializer, 2);
                // The false argument marks the element as not optional, so a missing key is an
                // error rather than a default.
                pluginDescriptor.addElement("title", false);
                pluginDescriptor.addElement("subtitle", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                // Content has no type parameters, so there are no type-argument serializers to
                // return.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Returns one entry per descriptor index, and both elements are strings, so the
                // same instance fills both slots.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new KSerializer[]{stringSerializer, stringSerializer};
            }

            @Override
            public Object deserialize(Decoder decoder) {
                String title;
                String subtitle;
                int mask;
                SerialDescriptor desc = getDescriptor();
                // Every beginStructure must be paired with the endStructure below, which runs only
                // after all elements have been read.
                CompositeDecoder composite = decoder.beginStructure(desc);
                // In sequential mode the decoder promises every element in index order, so both
                // strings are read directly and the mask is set to 3 (bits 0 and 1) without going
                // through the index loop.
                if (composite.decodeSequentially()) {
                    title = composite.decodeStringElement(desc, 0);
                    subtitle = composite.decodeStringElement(desc, 1);
                    mask = 3;
                } else {
                    title = null;
                    subtitle = null;
                    mask = 0;
                    boolean decoding = true;
                    while (decoding) {
                        // Returns the index of the next key found in the input, or -1 when the
                        // structure ends. Keys may arrive in any order, and each one sets its own
                        // bit.
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            decoding = false;
                        } else if (index == 0) {
                            title = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else {
                            if (index != 1) {
                                // Any index outside the descriptor's two elements is rejected
                                // rather than skipped.
                                throw new UnknownFieldException(index);
                            }
                            subtitle = composite.decodeStringElement(desc, 1);
                            mask |= 2;
                        }
                    }
                }
                composite.endStructure(desc);
                // This method does not check the mask; the constructor does. For example, input
                // that contains only title gives mask 1, and since 1 & 3 is not 3, the constructor
                // throws.
                return new Content(mask, title, subtitle);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // The value must be a Content, or the cast fails before anything is written.
                Content content = (Content) value;
                SerialDescriptor desc = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(desc);
                // Written in index order, 0 then 1, matching the reads in deserialize.
                output.encodeStringElement(desc, 0, content.title);
                output.encodeStringElement(desc, 1, content.subtitle);
                output.endStructure(desc);
            }
        }

        public static final class ContentCompanion {

            public ContentCompanion() {
            }

            /**
             * Returns the shared instance, so every caller uses the same descriptor.
             */
            public final KSerializer<Content> serializer() {
                return ContentSerializer.INSTANCE;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Content)) {
                return false;
            }
            Content content = (Content) other;
            // Compares both strings with a null-tolerant check, using the same two fields that
            // hashCode combines.
            return Intrinsics.areEqual(this.title, content.title) && Intrinsics.areEqual(this.subtitle, content.subtitle);
        }

        @Override
        public int hashCode() {
            // Computes title * 31 + subtitle. For example, a title hash of 2 and a subtitle hash
            // of 5 give 67. Both fields are dereferenced, so neither may be null.
            return this.subtitle.hashCode() + (this.title.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Content(title=");
            builder.append(this.title);
            builder.append(", subtitle=");
            // The output lists title before subtitle, which is the descriptor order.
            return builder.append(this.subtitle).append(')').toString();
        }

        /**
         * Called by deserialize. Mask bit 0 means title was read and bit 1 means subtitle was
         * read; the values arrive in descriptor order.
         */
        public Content(int mask, String title, String subtitle) {
            // each bit marks a decoded field; both fields are required
            if (3 != (mask & 3)) {
                // The library helper throws a missing-field exception that names every required
                // element whose bit is clear. The throw after it only ends the branch for Java's
                // flow rules.
                PluginExceptionsKt.throwMissingFieldException(mask, 3, ContentSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Takes its values in descriptor order, one mask bit per index from 0 to 12. The List
     * parameters are raw, so the element types come only from the serializers that built them.
     */
    public PostEntity(int mask, String id, List stories, String slug, String locale, List hashtagsData, List attachments, Content content, String createdDate, String updatedDate, int status, boolean pinned, AuthorEntity author, List clickableItems) {
        // each bit marks a decoded field; all 13 fields are required
        if (8191 != (mask & 8191)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 8191, PostEntitySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Fields are assigned only after the mask check passes, so no instance can exist with a
        // missing element.
        this.id = id;
        this.stories = stories;
        this.slug = slug;
        this.locale = locale;
        this.hashtagsData = hashtagsData;
        this.attachments = attachments;
        this.content = content;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.status = status;
        this.pinned = pinned;
        this.author = author;
        this.clickableItems = clickableItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostEntity)) {
            return false;
        }
        PostEntity postEntity = (PostEntity) other;
        // Compares all thirteen fields. areEqual tolerates null for author and clickableItems,
        // while status and pinned are compared with ==. Two posts that are equal here produce the
        // same hashCode, because hashCode uses the same fields.
        return Intrinsics.areEqual(this.id, postEntity.id) && Intrinsics.areEqual(this.stories, postEntity.stories) && Intrinsics.areEqual(this.slug, postEntity.slug) && Intrinsics.areEqual(this.locale, postEntity.locale) && Intrinsics.areEqual(this.hashtagsData, postEntity.hashtagsData) && Intrinsics.areEqual(this.attachments, postEntity.attachments) && Intrinsics.areEqual(this.content, postEntity.content) && Intrinsics.areEqual(this.createdDate, postEntity.createdDate) && Intrinsics.areEqual(this.updatedDate, postEntity.updatedDate) && this.status == postEntity.status && this.pinned == postEntity.pinned && Intrinsics.areEqual(this.author, postEntity.author) && Intrinsics.areEqual(this.clickableItems, postEntity.clickableItems);
    }

    @Override
    public int hashCode() {
        // Accumulates the fields in declaration order with multiplier 31, starting from the id
        // hash.
        int result = this.id.hashCode() * 31;
        // The list fields stories, hashtagsData and attachments are folded in with the running
        // result and the multiplier through Hashing.combineHash.
        result = Hashing.combineHash(this.stories, result, 31);
        result = (result + this.slug.hashCode()) * 31;
        result = (result + this.locale.hashCode()) * 31;
        result = Hashing.combineHash(this.hashtagsData, result, 31);
        result = Hashing.combineHash(this.attachments, result, 31);
        result = (this.content.hashCode() + result) * 31;
        result = (result + this.createdDate.hashCode()) * 31;
        result = (result + this.updatedDate.hashCode()) * 31;
        // status is folded in through HashUtil.hashCombine, using the same running result and
        // multiplier.
        result = HashUtil.hashCombine(this.status, result, 31);
        // pinned contributes 1 when true and 0 when false.
        int pinnedHash = this.pinned ? 1 : 0;
        result = (result + pinnedHash) * 31;
        AuthorEntity authorEntity = this.author;
        // Only author and clickableItems are null-guarded, and a null adds 0. Every earlier field
        // is dereferenced, so each of those must be non-null.
        result = (result + (authorEntity == null ? 0 : authorEntity.hashCode())) * 31;
        List<ClickableItemEntity> items = this.clickableItems;
        // The final term is added without a trailing multiply, which closes the chain.
        return result + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, and nested objects and lists print through
        // their own toString.
        StringBuilder builder = new StringBuilder("PostEntity(id=");
        builder.append(this.id);
        builder.append(", stories=");
        builder.append(this.stories);
        builder.append(", slug=");
        builder.append(this.slug);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", hashtagsData=");
        builder.append(this.hashtagsData);
        builder.append(", attachments=");
        builder.append(this.attachments);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", updatedDate=");
        builder.append(this.updatedDate);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", pinned=");
        builder.append(this.pinned);
        builder.append(", author=");
        builder.append(this.author);
        builder.append(", clickableItems=");
        return builder.append(this.clickableItems).append(')').toString();
    }

    /**
     * Singleton serializer for posts. Its descriptor's element order defines the indices shared by
     * childSerializers, deserialize, serialize and the constructor's mask bits.
     */
    public static final class PostEntitySerializer implements GeneratedSerializer {
        public static final PostEntitySerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            PostEntitySerializer postEntitySerializer = new PostEntitySerializer();
            INSTANCE = postEntitySerializer;
            // Declares thirteen elements, so this count must equal the number of addElement calls
            // that follow.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.PostEntity", postEntitySerializer, 13);
            // Every element is marked not optional, so every key must be present in input,
            // including the nullable author and clickableItems.
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("stories", false);
            pluginDescriptor.addElement("slug", false);
            pluginDescriptor.addElement("locale", false);
            pluginDescriptor.addElement("hashtagsData", false);
            pluginDescriptor.addElement("attachments", false);
            pluginDescriptor.addElement("content", false);
            pluginDescriptor.addElement("createdDate", false);
            pluginDescriptor.addElement("updatedDate", false);
            pluginDescriptor.addElement("status", false);
            pluginDescriptor.addElement("pinned", false);
            pluginDescriptor.addElement("author", false);
            // This is the last element, index 12, so the highest mask bit is 4096.
            pluginDescriptor.addElement("clickableItems", false);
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
            // Returns one serializer per index from 0 to 12. List elements are wrapped in
            // ArrayListSerializer, and indices 11 and 12 are wrapped as nullable so that null
            // values are accepted.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, new ArrayListSerializer(StoryEntityListSerializer.INSTANCE), stringSerializer, stringSerializer, new ArrayListSerializer(HashtagEntity.HashtagEntitySerializer.INSTANCE), new ArrayListSerializer(MediaEntity.Companion.serializer()), Content.ContentSerializer.INSTANCE, stringSerializer, stringSerializer, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(AuthorEntity.AuthorEntitySerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer(ClickableItemEntity.Companion.serializer()))};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String id;
            Object stories;
            String slug;
            String locale;
            Object hashtagsData;
            Object attachments;
            Object content;
            String createdDate;
            String updatedDate;
            int status;
            boolean pinned;
            Object author;
            Object clickableItems;
            int mask;
            SerialDescriptor desc = getDescriptor();
            // Opens the structure, which must be closed with endStructure after all thirteen
            // elements are read.
            CompositeDecoder composite = decoder.beginStructure(desc);
            // In sequential mode all thirteen elements arrive in index order, so they are read
            // straight through and the mask is set to 8191 (all bits) at once.
            if (composite.decodeSequentially()) {
                id = composite.decodeStringElement(desc, 0);
                // The last argument is the previous value for the element. None exists on this
                // path, so null is passed.
                stories = composite.decodeSerializableElement(desc, 1, new ArrayListSerializer(StoryEntityListSerializer.INSTANCE), null);
                slug = composite.decodeStringElement(desc, 2);
                locale = composite.decodeStringElement(desc, 3);
                hashtagsData = composite.decodeSerializableElement(desc, 4, new ArrayListSerializer(HashtagEntity.HashtagEntitySerializer.INSTANCE), null);
                attachments = composite.decodeSerializableElement(desc, 5, new ArrayListSerializer(MediaEntity.Companion.serializer()), null);
                content = composite.decodeSerializableElement(desc, 6, Content.ContentSerializer.INSTANCE, null);
                createdDate = composite.decodeStringElement(desc, 7);
                updatedDate = composite.decodeStringElement(desc, 8);
                status = composite.decodeIntElement(desc, 9);
                pinned = composite.decodeBooleanElement(desc, 10);
                // Reads the element as nullable, so a null author is stored as null rather than
                // failing.
                author = composite.decodeNullableSerializableElement(desc, 11, AuthorEntity.AuthorEntitySerializer.INSTANCE, null);
                clickableItems = composite.decodeNullableSerializableElement(desc, 12, new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), null);
                mask = 8191;
            } else {
                // Reference locals start as null, and the primitives start at 0 and false. Each
                // placeholder only survives if its key is decoded, because any index left unset
                // fails the constructor's mask check.
                id = null;
                stories = null;
                slug = null;
                locale = null;
                hashtagsData = null;
                attachments = null;
                content = null;
                createdDate = null;
                updatedDate = null;
                status = 0;
                pinned = false;
                author = null;
                clickableItems = null;
                mask = 0;
                boolean decoding = true;
                while (decoding) {
                    // A return of -1 ends the loop; any other value is a descriptor index, in the
                    // order the input presents its keys.
                    int index = composite.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            id = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                            break;
                        case 1:
                            // The current stories value is passed as the previous value, so if the
                            // key repeats, the element serializer receives the earlier list.
                            stories = composite.decodeSerializableElement(desc, 1, new ArrayListSerializer(StoryEntityListSerializer.INSTANCE), stories);
                            mask |= 2;
                            break;
                        case 2:
                            slug = composite.decodeStringElement(desc, 2);
                            mask |= 4;
                            break;
                        case 3:
                            locale = composite.decodeStringElement(desc, 3);
                            mask |= 8;
                            break;
                        case 4:
                            hashtagsData = composite.decodeSerializableElement(desc, 4, new ArrayListSerializer(HashtagEntity.HashtagEntitySerializer.INSTANCE), hashtagsData);
                            mask |= 16;
                            break;
                        case 5:
                            attachments = composite.decodeSerializableElement(desc, 5, new ArrayListSerializer(MediaEntity.Companion.serializer()), attachments);
                            mask |= 32;
                            break;
                        case 6:
                            content = composite.decodeSerializableElement(desc, 6, Content.ContentSerializer.INSTANCE, content);
                            mask |= 64;
                            break;
                        case 7:
                            createdDate = composite.decodeStringElement(desc, 7);
                            mask |= 128;
                            break;
                        case 8:
                            updatedDate = composite.decodeStringElement(desc, 8);
                            mask |= 256;
                            break;
                        case 9:
                            status = composite.decodeIntElement(desc, 9);
                            mask |= 512;
                            break;
                        case 10:
                            pinned = composite.decodeBooleanElement(desc, 10);
                            mask |= 1024;
                            break;
                        case 11:
                            // An explicit null still sets bit 2048, so a null author satisfies the
                            // required-key check.
                            author = composite.decodeNullableSerializableElement(desc, 11, AuthorEntity.AuthorEntitySerializer.INSTANCE, author);
                            mask |= 2048;
                            break;
                        case 12:
                            // The same rule applies to index 12: a null list still sets bit 4096.
                            clickableItems = composite.decodeNullableSerializableElement(desc, 12, new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), clickableItems);
                            mask |= 4096;
                            break;
                        default:
                            // Any index beyond 12 is rejected rather than ignored.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            composite.endStructure(desc);
            // The casts narrow the Object locals to their field types, and the constructor then
            // checks the mask before assigning any field.
            return new PostEntity(mask, id, (List) stories, slug, locale, (List) hashtagsData, (List) attachments, (Content) content, createdDate, updatedDate, status, pinned, (AuthorEntity) author, (List) clickableItems);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The value must be a PostEntity, or the cast fails before anything is written.
            PostEntity post = (PostEntity) value;
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // Writes all thirteen elements in index order, mirroring the sequential read path in
            // deserialize.
            output.encodeStringElement(desc, 0, post.id);
            output.encodeSerializableElement(desc, 1, new ArrayListSerializer(StoryEntityListSerializer.INSTANCE), post.stories);
            output.encodeStringElement(desc, 2, post.slug);
            output.encodeStringElement(desc, 3, post.locale);
            output.encodeSerializableElement(desc, 4, new ArrayListSerializer(HashtagEntity.HashtagEntitySerializer.INSTANCE), post.hashtagsData);
            output.encodeSerializableElement(desc, 5, new ArrayListSerializer(MediaEntity.Companion.serializer()), post.attachments);
            output.encodeSerializableElement(desc, 6, Content.ContentSerializer.INSTANCE, post.content);
            output.encodeStringElement(desc, 7, post.createdDate);
            output.encodeStringElement(desc, 8, post.updatedDate);
            output.encodeIntElement(desc, 9, post.status);
            output.encodeBooleanElement(desc, 10, post.pinned);
            // author and clickableItems go through the nullable writers, so a null is encoded as
            // null instead of failing.
            output.encodeNullableSerializableElement(desc, 11, AuthorEntity.AuthorEntitySerializer.INSTANCE, post.author);
            output.encodeNullableSerializableElement(desc, 12, new ArrayListSerializer(ClickableItemEntity.Companion.serializer()), post.clickableItems);
            // Closes the structure opened above, after the last element, index 12.
            output.endStructure(desc);
        }
    }

    public static final class PostEntityCompanion {

        public PostEntityCompanion() {
        }

        /**
         * Returns the shared instance created in PostEntitySerializer's static block.
         */
        public final KSerializer<PostEntity> serializer() {
            return PostEntitySerializer.INSTANCE;
        }
    }
}
