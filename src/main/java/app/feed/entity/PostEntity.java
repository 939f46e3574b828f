package app.feed.entity;

import ab.g1_2;

import app.effects.HashUtil;

import h8.HashCombiner;

import java.util.List;

import n1.ListFormat;

import oq.l_2;
import oq.p_2;

import r4.StringBuilderUtil;

import rq.a1_2;
import rq.b0_2;
import rq.i0_2;
import rq.l1_2;

import app.effects2.Hashing;

/**
 * Serialized model of a feed post. Each field is addressed by its position index 0..12, so the
 * order must match across the descriptor, d(), b(), e() and the constructor.
 */
@l_2
public final class PostEntity {

    public static final PostEntityCompanion Companion = new PostEntityCompanion();

    public final String id;

    public final List<StoryEntity> stories;

    public final String slug;

    public final String locale;

    public final List<HashtagEntity> hashtagsData;

    public final List<MediaEntity> attachments;

    public final Content content;

    public final String createdDate;

    public final String updatedDate;
    public final int status;
    public final boolean pinned;

    public final AuthorEntity author;

    public final List<ClickableItemEntity> clickableItems;

    /**
     * Title and subtitle pair held in a post's content slot. Both strings are dereferenced
     * directly in hashCode, so neither may be null.
     */
    @l_2
    public static final class Content {

        public static final ContentCompanion Companion = new ContentCompanion();

        public final String subtitle;

        public final String title;

        public static final class ContentSerializer implements b0_2 {
            public static final ContentSerializer INSTANCE;
            public static final pq.e_2 descriptor;

            static {
                ContentSerializer contentSerializer = new ContentSerializer();
                INSTANCE = contentSerializer;
                // The last argument, 2, must equal the number of m calls that follow. Their order
                // fixes the indices: title is 0 and subtitle is 1.
                a1_2 pluginDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.PostEntity.Content", contentSerializer, 2);
                pluginDescriptor.m("title", false);
                pluginDescriptor.m("subtitle", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public pq.e_2 a() {
                return descriptor;
            }

            @Override
            public oq.b_2<?>[] d() {
                // One entry per index, in descriptor order. Both fields share the same string
                // serializer instance.
                l1_2 stringSerializer = l1_2.a;
                return new oq.b_2[]{stringSerializer, stringSerializer};
            }

            @Override
            public Object b(qq.d_2 decoder) {
                String title;
                String subtitle;
                int mask;
                pq.e_2 desc = a();
                qq.b_2 composite = decoder.a(desc);
                // This branch reads both indices in order without consulting D, so the mask is set
                // straight to 3 (binary 11).
                if (composite.L()) {
                    title = composite.R(desc, 0);
                    subtitle = composite.R(desc, 1);
                    mask = 3;
                } else {
                    // These nulls are only starting values. A field absent from the input keeps
                    // its null and leaves its bit clear, and the constructor then refuses to build
                    // the object.
                    title = null;
                    subtitle = null;
                    mask = 0;
                    boolean decoding = true;
                    while (decoding) {
                        // -1 ends the loop, 0 and 1 set bit 1 << index, and any other index throws
                        // p_2 before an object exists. A repeated index overwrites the earlier
                        // value and leaves the mask unchanged.
                        int index = composite.D(desc);
                        if (index == -1) {
                            decoding = false;
                        } else if (index == 0) {
                            title = composite.R(desc, 0);
                            mask |= 1;
                        } else {
                            if (index != 1) {
                                throw new p_2(index);
                            }
                            subtitle = composite.R(desc, 1);
                            mask |= 2;
                        }
                    }
                }
                // Reached only after the fast branch or a -1 from D. A thrown p_2 skips this call.
                composite.c(desc);
                return new Content(mask, title, subtitle);
            }

            @Override
            public void e(qq.e_2 encoder, Object value) {
                Content content = (Content) value;
                pq.e_2 desc = a();
                qq.c_2 output = encoder.a(desc);
                // Written in index order, 0 then 1, matching the reads in b.
                output.n(desc, 0, content.title);
                output.n(desc, 1, content.subtitle);
                output.c(desc);
            }
        }

        public static final class ContentCompanion {

            public ContentCompanion() {
            }

            public final oq.b_2<Content> serializer() {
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
            return m3.a_2.c(this.title, content.title) && m3.a_2.c(this.subtitle, content.subtitle);
        }

        @Override
        public int hashCode() {
            // Title hash times 31 plus subtitle hash. For title "a" and subtitle "b" this gives 97
            // * 31 + 98 = 3105.
            return this.subtitle.hashCode() + (this.title.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = android.support.v4.media.b_2.a("Content(title=");
            builder.append(this.title);
            builder.append(", subtitle=");
            return StringBuilderUtil.appendValue(builder, this.subtitle, ')');
        }

        public Content(int mask, String title, String subtitle) {
            // each bit marks a decoded field; both fields are required
            if (3 != (mask & 3)) {
                // Control never passes the next line. If this call returns, throw null raises a
                // NullPointerException, so a Content with a missing field is never constructed.
                l4.b_2.i(mask, 3, ContentSerializer.INSTANCE.a());
                throw null;
            }
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Called by the decoder with the mask it built. For example, a post missing only pinned
     * arrives with 8191 - 1024 = 7167 and is rejected.
     */
    public PostEntity(int mask, String id, List stories, String slug, String locale, List hashtagsData, List attachments, Content content, String createdDate, String updatedDate, int status, boolean pinned, AuthorEntity author, List clickableItems) {
        // each bit marks a decoded field; all 13 fields are required
        if (8191 != (mask & 8191)) {
            // As in Content, the throw after this call ensures that no partly filled PostEntity
            // exists.
            l4.b_2.i(mask, 8191, PostEntitySerializer.INSTANCE.a());
            throw null;
        }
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
        return m3.a_2.c(this.id, postEntity.id) && m3.a_2.c(this.stories, postEntity.stories) && m3.a_2.c(this.slug, postEntity.slug) && m3.a_2.c(this.locale, postEntity.locale) && m3.a_2.c(this.hashtagsData, postEntity.hashtagsData) && m3.a_2.c(this.attachments, postEntity.attachments) && m3.a_2.c(this.content, postEntity.content) && m3.a_2.c(this.createdDate, postEntity.createdDate) && m3.a_2.c(this.updatedDate, postEntity.updatedDate) && this.status == postEntity.status && this.pinned == postEntity.pinned && m3.a_2.c(this.author, postEntity.author) && m3.a_2.c(this.clickableItems, postEntity.clickableItems);
    }

    @Override
    public int hashCode() {
        // Fields are folded in descriptor order with multiplier 31, so reordering these steps
        // changes the result. id and content are dereferenced directly and must not be null.
        int result = this.id.hashCode() * 31;
        result = Hashing.combineHash(this.stories, result, 31);
        result = HashCombiner.combine(this.slug, result, 31);
        result = HashCombiner.combine(this.locale, result, 31);
        result = Hashing.combineHash(this.hashtagsData, result, 31);
        result = Hashing.combineHash(this.attachments, result, 31);
        result = (this.content.hashCode() + result) * 31;
        result = HashCombiner.combine(this.createdDate, result, 31);
        result = HashCombiner.combine(this.updatedDate, result, 31);
        result = HashUtil.hashCombine(this.status, result, 31);
        // true adds 1 and false adds 0 before the next multiply by 31.
        int pinnedHash = this.pinned ? 1 : 0;
        result = (result + pinnedHash) * 31;
        AuthorEntity authorEntity = this.author;
        // author is the first of the two fields that may be null here. A null author counts as 0.
        result = (result + (authorEntity == null ? 0 : authorEntity.hashCode())) * 31;
        List<ClickableItemEntity> items = this.clickableItems;
        // The last term is added without a further multiply by 31. A null clickableItems leaves
        // result unchanged.
        return result + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("PostEntity(id=");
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
        return ListFormat.appendList(builder, this.clickableItems, ')');
    }

    public static final class PostEntitySerializer implements b0_2 {
        public static final PostEntitySerializer INSTANCE;
        public static final pq.e_2 descriptor;

        static {
            PostEntitySerializer postEntitySerializer = new PostEntitySerializer();
            INSTANCE = postEntitySerializer;
            // 13 must equal the number of m calls below. The full mask 8191 is 2^13 - 1, with one
            // bit for each index 0..12.
            a1_2 pluginDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.PostEntity", postEntitySerializer, 13);
            pluginDescriptor.m("id", false);
            pluginDescriptor.m("stories", false);
            pluginDescriptor.m("slug", false);
            pluginDescriptor.m("locale", false);
            pluginDescriptor.m("hashtagsData", false);
            pluginDescriptor.m("attachments", false);
            pluginDescriptor.m("content", false);
            pluginDescriptor.m("createdDate", false);
            pluginDescriptor.m("updatedDate", false);
            pluginDescriptor.m("status", false);
            pluginDescriptor.m("pinned", false);
            pluginDescriptor.m("author", false);
            pluginDescriptor.m("clickableItems", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        @Override
        public oq.b_2<?>[] d() {
            l1_2 stringSerializer = l1_2.a;
            // Array position is the field index. author and clickableItems are the only entries
            // wrapped with g1_2.l, matching the o and Y calls used for them in e and b.
            return new oq.b_2[]{stringSerializer, new rq.e_2(StoryEntityListSerializer.INSTANCE, 0), stringSerializer, stringSerializer, new rq.e_2(HashtagEntity.HashtagEntitySerializer.INSTANCE, 0), new rq.e_2(MediaEntity.Companion.serializer(), 0), Content.ContentSerializer.INSTANCE, stringSerializer, stringSerializer, i0_2.a, rq.h_2.a, g1_2.l(AuthorEntity.AuthorEntitySerializer.INSTANCE), g1_2.l(new rq.e_2(ClickableItemEntity.Companion.serializer(), 0))};
        }

        @Override
        public Object b(qq.d_2 decoder) {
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
            pq.e_2 desc = a();
            qq.b_2 composite = decoder.a(desc);
            // This branch reads all 13 indices once, in order, without consulting D, so the mask
            // is set straight to 8191.
            if (composite.L()) {
                id = composite.R(desc, 0);
                stories = composite.n(desc, 1, new rq.e_2(StoryEntityListSerializer.INSTANCE, 0), null);
                slug = composite.R(desc, 2);
                locale = composite.R(desc, 3);
                hashtagsData = composite.n(desc, 4, new rq.e_2(HashtagEntity.HashtagEntitySerializer.INSTANCE, 0), null);
                attachments = composite.n(desc, 5, new rq.e_2(MediaEntity.Companion.serializer(), 0), null);
                content = composite.n(desc, 6, Content.ContentSerializer.INSTANCE, null);
                createdDate = composite.R(desc, 7);
                updatedDate = composite.R(desc, 8);
                status = composite.O(desc, 9);
                pinned = composite.P(desc, 10);
                author = composite.Y(desc, 11, AuthorEntity.AuthorEntitySerializer.INSTANCE, null);
                clickableItems = composite.Y(desc, 12, new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), null);
                mask = 8191;
            } else {
                // These nulls, 0 and false are only starting values. A field never seen keeps its
                // bit clear, so the constructor rejects the result rather than keeping a default
                // status of 0 or pinned of false.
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
                    // -1 ends the loop, indices 0..12 set bit 1 << index, and any other index
                    // throws p_2. A repeated index is read again with the value so far passed back
                    // in, and its bit stays set.
                    int index = composite.D(desc);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            id = composite.R(desc, 0);
                            mask |= 1;
                            break;
                        case 1:
                            stories = composite.n(desc, 1, new rq.e_2(StoryEntityListSerializer.INSTANCE, 0), stories);
                            mask |= 2;
                            break;
                        case 2:
                            slug = composite.R(desc, 2);
                            mask |= 4;
                            break;
                        case 3:
                            locale = composite.R(desc, 3);
                            mask |= 8;
                            break;
                        case 4:
                            hashtagsData = composite.n(desc, 4, new rq.e_2(HashtagEntity.HashtagEntitySerializer.INSTANCE, 0), hashtagsData);
                            mask |= 16;
                            break;
                        case 5:
                            attachments = composite.n(desc, 5, new rq.e_2(MediaEntity.Companion.serializer(), 0), attachments);
                            mask |= 32;
                            break;
                        case 6:
                            content = composite.n(desc, 6, Content.ContentSerializer.INSTANCE, content);
                            mask |= 64;
                            break;
                        case 7:
                            createdDate = composite.R(desc, 7);
                            mask |= 128;
                            break;
                        case 8:
                            updatedDate = composite.R(desc, 8);
                            mask |= 256;
                            break;
                        case 9:
                            status = composite.O(desc, 9);
                            mask |= 512;
                            break;
                        case 10:
                            pinned = composite.P(desc, 10);
                            mask |= 1024;
                            break;
                        case 11:
                            author = composite.Y(desc, 11, AuthorEntity.AuthorEntitySerializer.INSTANCE, author);
                            mask |= 2048;
                            break;
                        case 12:
                            clickableItems = composite.Y(desc, 12, new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), clickableItems);
                            mask |= 4096;
                            break;
                        default:
                            throw new p_2(index);
                    }
                }
            }
            // Reached only after the fast branch or a -1 from D. A thrown p_2 skips it.
            composite.c(desc);
            return new PostEntity(mask, id, (List) stories, slug, locale, (List) hashtagsData, (List) attachments, (Content) content, createdDate, updatedDate, status, pinned, (AuthorEntity) author, (List) clickableItems);
        }

        @Override
        public void e(qq.e_2 encoder, Object value) {
            // A value of another type fails this cast with ClassCastException before anything is
            // written.
            PostEntity post = (PostEntity) value;
            pq.e_2 desc = a();
            qq.c_2 output = encoder.a(desc);
            // All 13 indices are written in descriptor order. author and clickableItems go through
            // o, matching the Y calls that read them in b.
            output.n(desc, 0, post.id);
            output.p(desc, 1, new rq.e_2(StoryEntityListSerializer.INSTANCE, 0), post.stories);
            output.n(desc, 2, post.slug);
            output.n(desc, 3, post.locale);
            output.p(desc, 4, new rq.e_2(HashtagEntity.HashtagEntitySerializer.INSTANCE, 0), post.hashtagsData);
            output.p(desc, 5, new rq.e_2(MediaEntity.Companion.serializer(), 0), post.attachments);
            output.p(desc, 6, Content.ContentSerializer.INSTANCE, post.content);
            output.n(desc, 7, post.createdDate);
            output.n(desc, 8, post.updatedDate);
            output.z(desc, 9, post.status);
            output.A(desc, 10, post.pinned);
            output.o(desc, 11, AuthorEntity.AuthorEntitySerializer.INSTANCE, post.author);
            output.o(desc, 12, new rq.e_2(ClickableItemEntity.Companion.serializer(), 0), post.clickableItems);
            output.c(desc);
        }
    }

    public static final class PostEntityCompanion {

        public PostEntityCompanion() {
        }

        public final oq.b_2<PostEntity> serializer() {
            return PostEntitySerializer.INSTANCE;
        }
    }
}
