/*
 * Defines an immutable thirteen-field record and a nested two-string Content record, each with a
 * kotlinx.serialization serializer singleton. Decoding fills untyped locals and ORs one bit per
 * element into a mask. Once the structure ends, the mask goes to the constructor, which throws
 * unless every bit is present. Encoding writes the elements in descriptor order. List elements go
 * through e_2 wrappers around the element serializers, and elements 11 and 12 go through nullable
 * encode and decode calls. The element indices, the descriptor's addElement order,
 * childSerializers and the mask bits must all stay aligned.
 */
package com.velbero.app.feature.feed.data.entity;

import eq.e_2;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import serializers.StoryEntitySerializer;

/**
 * Record built only through the mask-checking constructor; all thirteen serial elements are
 * required keys. author and clickableItems are the only ones encoded and decoded with nullable
 * calls. Equality, hashing and the text form cover every field in declaration order.
 */
@Serializable
public final class PostEntity {
    public static final Companion Companion = new Companion(null);
    public final String id;
    public final List<StoryEntity> stories;
    public final String slug;
    public final String locale;
    /**
     * Serialized and printed under the name "hashtagsData", not the field name.
     */
    public final List<HashtagEntity> hashtags;
    public final List<MediaEntity> attachments;
    public final Content content;
    public final String createdDate;
    public final String updatedDate;
    public final int status;
    public final boolean pinned;
    /**
     * Read and written with the nullable element calls, so the key must be present but its value
     * may be null.
     */
    public final AuthorEntity author;
    public final List<ClickableItemEntity> clickableItems;

    /**
     * Bit i of the mask marks element i, so all 13 elements give 2^13 - 1 = 8191. For example, if
     * pinned (bit 1024) is absent, the mask is 8191 - 1024 = 7167. Since 7167 & 8191 = 7167 is not
     * 8191, a missing-field exception is thrown before any assignment.
     */
    public PostEntity(int seen, String id, List<StoryEntity> stories, String slug, String locale,
                      List<HashtagEntity> hashtags, List<MediaEntity> attachments, Content content,
                      String createdDate, String updatedDate, int status, boolean pinned,
                      AuthorEntity author, List<ClickableItemEntity> clickableItems) {
        if (8191 != (seen & 8191)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 8191, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the call above throws; it only ends the branch.
            throw null;
        }

        this.id = id;
        this.stories = stories;
        this.slug = slug;
        this.locale = locale;
        this.hashtags = hashtags;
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostEntity)) {
            return false;
        }
        PostEntity other = (PostEntity) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. status and
        // pinned below are primitives and use !=.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stories, other.stories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, other.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locale, other.locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashtags, other.hashtags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attachments, other.attachments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, other.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedDate, other.updatedDate)) {
            return false;
        }
        if (this.status != other.status) {
            return false;
        }
        if (this.pinned != other.pinned) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, other.author)) {
            return false;
        }
        return Intrinsics.areEqual(this.clickableItems, other.clickableItems);
    }

    @Override
    public int hashCode() {
        // Adds each field's hash in declaration order, multiplying the running total by 31 after
        // every field except the last. author and clickableItems add 0 when null; the other
        // reference fields are dereferenced directly.
        int result = this.id.hashCode() * 31;
        result = (this.stories.hashCode() + result) * 31;
        result = (this.slug.hashCode() + result) * 31;
        result = (this.locale.hashCode() + result) * 31;
        result = (this.hashtags.hashCode() + result) * 31;
        result = (this.attachments.hashCode() + result) * 31;
        result = (this.content.hashCode() + result) * 31;
        result = (this.createdDate.hashCode() + result) * 31;
        result = (this.updatedDate.hashCode() + result) * 31;
        result = (Integer.hashCode(this.status) + result) * 31;
        // pinned contributes 1 when true and 0 when false.
        result = (result + (this.pinned ? 1 : 0)) * 31;
        result = (result + (this.author == null ? 0 : this.author.hashCode())) * 31;
        return result + (this.clickableItems != null ? this.clickableItems.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Uses the serial name hashtagsData as the label for the hashtags field.
        return "PostEntity(id=" + this.id + ", stories=" + this.stories + ", slug=" + this.slug + ", locale=" + this.locale + ", hashtagsData=" + this.hashtags + ", attachments=" + this.attachments + ", content=" + this.content + ", createdDate=" + this.createdDate + ", updatedDate=" + this.updatedDate + ", status=" + this.status + ", pinned=" + this.pinned + ", author=" + this.author + ", clickableItems=" + this.clickableItems + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<PostEntity> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<PostEntity> {
        /**
         * Single instance returned by Companion.serializer() and referenced by the constructor's
         * missing-field check.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The element count 13 must equal the number of addElement calls below and the width
            // of the 8191 mask.
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.PostEntity", INSTANCE, 13);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("stories", false);
            generatedDescriptor.addElement("slug", false);
            generatedDescriptor.addElement("locale", false);
            // The serial key for the hashtags field; input must use this name.
            generatedDescriptor.addElement("hashtagsData", false);
            generatedDescriptor.addElement("attachments", false);
            generatedDescriptor.addElement("content", false);
            generatedDescriptor.addElement("createdDate", false);
            generatedDescriptor.addElement("updatedDate", false);
            generatedDescriptor.addElement("status", false);
            generatedDescriptor.addElement("pinned", false);
            // Non-optional like the others: a missing key fails the mask check even though a null
            // value is accepted.
            generatedDescriptor.addElement("author", false);
            generatedDescriptor.addElement("clickableItems", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The array order matches element indices 0 to 12. The string serializer is reused for
            // id, slug, locale and both dates, and getNullable wraps the serializers for elements
            // 11 and 12.
            StringSerializer w = StringSerializer.INSTANCE;
            return new KSerializer<?>[]{w, new e_2(StoryEntitySerializer.INSTANCE, 0), w, w, new e_2(HashtagEntity.$serializer.INSTANCE, 0),
                    new e_2(MediaEntity.Companion.serializer(), 0), Content.$serializer.INSTANCE, w, w, IntSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(AuthorEntity.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(new e_2(ClickableItemEntity.Companion.serializer(), 0))};
        }

        @Override
        public PostEntity deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            var c = decoder.beginStructure(descriptor);

            int keepGoing = 1;
            int seen = 0;
            // Collection and object elements are held as Object because decodeSerializableElement
            // is untyped here; they are cast when the record is built.
            String id = null;
            Object stories = null;
            String slug = null;
            String locale = null;
            Object hashtags = null;
            Object attachments = null;
            Object content = null;
            String createdDate = null;
            String updatedDate = null;
            int status = 0;
            boolean pinned = false;
            Object author = null;
            Object clickableItems = null;

            // Sequential mode reads all 13 elements by index in order, passes null as the previous
            // value and sets the full mask at once.
            if (c.decodeSequentially()) {
                id = c.decodeStringElement(descriptor, 0);
                stories = c.decodeSerializableElement(descriptor, 1, new e_2(StoryEntitySerializer.INSTANCE, 0), null);
                slug = c.decodeStringElement(descriptor, 2);
                locale = c.decodeStringElement(descriptor, 3);
                hashtags = c.decodeSerializableElement(descriptor, 4, new e_2(HashtagEntity.$serializer.INSTANCE, 0), null);
                attachments = c.decodeSerializableElement(descriptor, 5, new e_2(MediaEntity.Companion.serializer(), 0), null);
                content = c.decodeSerializableElement(descriptor, 6, Content.$serializer.INSTANCE, null);
                createdDate = c.decodeStringElement(descriptor, 7);
                updatedDate = c.decodeStringElement(descriptor, 8);
                status = c.decodeIntElement(descriptor, 9);
                pinned = c.decodeBooleanElement(descriptor, 10);
                author = c.decodeNullableSerializableElement(descriptor, 11, AuthorEntity.$serializer.INSTANCE, null);
                clickableItems = c.decodeNullableSerializableElement(descriptor, 12, new e_2(ClickableItemEntity.Companion.serializer(), 0), null);
                // All 13 bits set, equal to 8191.
                seen = 8191;
            } else {
                while (keepGoing != 0) {
                    // -1 ends the loop. Each known index decodes its element and sets bit 2^index,
                    // and any other index throws UnknownFieldException. A repeated key overwrites
                    // the earlier value, or for serializable elements hands it to the decode call
                    // as the previous value.
                    var index = c.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1 -> keepGoing = 0;
                        case 0 -> {
                            id = c.decodeStringElement(descriptor, 0);
                            seen |= 1;
                        }
                        case 1 -> {
                            // Passes the current stories value, null on first sight, as the
                            // previous value for this element.
                            stories = c.decodeSerializableElement(descriptor, 1, new e_2(StoryEntitySerializer.INSTANCE, 0), stories);
                            seen |= 2;
                        }
                        case 2 -> {
                            slug = c.decodeStringElement(descriptor, 2);
                            seen |= 4;
                        }
                        case 3 -> {
                            locale = c.decodeStringElement(descriptor, 3);
                            seen |= 8;
                        }
                        case 4 -> {
                            hashtags = c.decodeSerializableElement(descriptor, 4, new e_2(HashtagEntity.$serializer.INSTANCE, 0), hashtags);
                            seen |= 16;
                        }
                        case 5 -> {
                            attachments = c.decodeSerializableElement(descriptor, 5, new e_2(MediaEntity.Companion.serializer(), 0), attachments);
                            seen |= 32;
                        }
                        case 6 -> {
                            content = c.decodeSerializableElement(descriptor, 6, Content.$serializer.INSTANCE, content);
                            seen |= 64;
                        }
                        case 7 -> {
                            createdDate = c.decodeStringElement(descriptor, 7);
                            seen |= 128;
                        }
                        case 8 -> {
                            updatedDate = c.decodeStringElement(descriptor, 8);
                            seen |= 256;
                        }
                        case 9 -> {
                            status = c.decodeIntElement(descriptor, 9);
                            seen |= 512;
                        }
                        case 10 -> {
                            pinned = c.decodeBooleanElement(descriptor, 10);
                            seen |= 1024;
                        }
                        case 11 -> {
                            // A decoded null still sets bit 2048, so an explicit null satisfies
                            // the presence check.
                            author = c.decodeNullableSerializableElement(descriptor, 11, AuthorEntity.$serializer.INSTANCE, author);
                            seen |= 2048;
                        }
                        case 12 -> {
                            clickableItems = c.decodeNullableSerializableElement(descriptor, 12, new e_2(ClickableItemEntity.Companion.serializer(), 0), clickableItems);
                            seen |= 4096;
                        }
                        default -> throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure must end before the record is built. The casts are unchecked, so a
            // list element type is not verified here.
            c.endStructure(descriptor);
            return new PostEntity(seen, id, (List<StoryEntity>) stories, slug, locale,
                    (List<HashtagEntity>) hashtags, (List<MediaEntity>) attachments, (Content) content,
                    createdDate, updatedDate, status, pinned, (AuthorEntity) author, (List<ClickableItemEntity>) clickableItems);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, PostEntity value) {
            SerialDescriptor descriptor = getDescriptor();
            var c2 = encoder.beginStructure(descriptor);

            // Encodes in index order 0 to 12 with the same serializers the decode paths use, so
            // the output round-trips through either decode mode.
            c2.encodeStringElement(descriptor, 0, value.id);
            c2.encodeSerializableElement(descriptor, 1, new e_2(StoryEntitySerializer.INSTANCE, 0), value.stories);
            c2.encodeStringElement(descriptor, 2, value.slug);
            c2.encodeStringElement(descriptor, 3, value.locale);
            c2.encodeSerializableElement(descriptor, 4, new e_2(HashtagEntity.$serializer.INSTANCE, 0), value.hashtags);
            c2.encodeSerializableElement(descriptor, 5, new e_2(MediaEntity.Companion.serializer(), 0), value.attachments);
            c2.encodeSerializableElement(descriptor, 6, Content.$serializer.INSTANCE, value.content);
            c2.encodeStringElement(descriptor, 7, value.createdDate);
            c2.encodeStringElement(descriptor, 8, value.updatedDate);
            c2.encodeIntElement(descriptor, 9, value.status);
            c2.encodeBooleanElement(descriptor, 10, value.pinned);
            // Uses the nullable encode calls, so a null author or clickableItems is written as a
            // null value rather than left out.
            c2.encodeNullableSerializableElement(descriptor, 11, AuthorEntity.$serializer.INSTANCE, value.author);
            c2.encodeNullableSerializableElement(descriptor, 12, new e_2(ClickableItemEntity.Companion.serializer(), 0), value.clickableItems);
            c2.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The record has no type parameters, so no parameter serializers are supplied.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Nested record of two required strings, stored as element 6 of the outer record and
     * serialized with its own mask-checked singleton; equality, hashing and text form cover title
     * then subtitle.
     */
    @Serializable
    public static final class Content {
        public static final Companion Companion = new Companion(null);
        public final String title;
        public final String subtitle;

        /**
         * Mask bits 1 and 2 mark title and subtitle; anything short of 3 throws before assignment.
         * For example, a Content with only subtitle gives mask 2, and 2 & 3 = 2 is not 3.
         */
        public Content(int seen, String title, String subtitle) {
            if (3 != (seen & 3)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }

            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Content)) {
                return false;
            }
            Content other = (Content) o;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.subtitle, other.subtitle);
        }

        @Override
        public int hashCode() {
            // Multiplies title's hash by 31 and adds subtitle's hash; both fields are dereferenced
            // directly.
            int result = this.title.hashCode() * 31;
            return this.subtitle.hashCode() + result;
        }

        @Override
        public String toString() {
            return "Content(title=" + this.title + ", subtitle=" + this.subtitle + ')';
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}

            public Companion() {}

            public final KSerializer<Content> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements GeneratedSerializer<Content> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The serial name includes the outer class, and two non-optional elements follow.
                PluginGeneratedSerialDescriptor generatedDescriptor =
                        new PluginGeneratedSerialDescriptor("com.velbero.app.feature.feed.data.entity.PostEntity.Content", INSTANCE, 2);
                generatedDescriptor.addElement("title", false);
                generatedDescriptor.addElement("subtitle", false);
                descriptor = generatedDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                StringSerializer w = StringSerializer.INSTANCE;
                return new KSerializer<?>[]{w, w};
            }

            @Override
            public Content deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                var c = decoder.beginStructure(descriptor);
                String title = null;
                String subtitle = null;
                int keepGoing = 1;
                int seen = 0;
                // Sequential mode reads title then subtitle and sets mask 3 without index checks.
                if (c.decodeSequentially()) {
                    title = c.decodeStringElement(descriptor, 0);
                    subtitle = c.decodeStringElement(descriptor, 1);
                    seen = 3;
                } else {
                    while (keepGoing != 0) {
                        // -1 ends the loop, indices 0 and 1 set bits 1 and 2, and any other index
                        // throws UnknownFieldException.
                        var index = c.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1 -> keepGoing = 0;
                            case 0 -> {
                                title = c.decodeStringElement(descriptor, 0);
                                seen |= 1;
                            }
                            case 1 -> {
                                subtitle = c.decodeStringElement(descriptor, 1);
                                seen |= 2;
                            }
                            default -> throw new UnknownFieldException(index);
                        }
                    }
                }

                // Ends the structure before the constructor validates the mask.
                c.endStructure(descriptor);
                return new Content(seen, title, subtitle);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public void serialize(Encoder encoder, Content value) {
                SerialDescriptor descriptor = getDescriptor();
                var c2 = encoder.beginStructure(descriptor);

                // Writes title then subtitle, the order the sequential decode path reads.
                c2.encodeStringElement(descriptor, 0, value.title);
                c2.encodeStringElement(descriptor, 1, value.subtitle);
                c2.endStructure(descriptor);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }
}
