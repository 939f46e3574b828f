package feed;

import h8.a0_2;

import n1.d_2;

import app.effects2.j_2;

import java.time.Instant;
import java.util.List;

/**
 * A feed post. Equality covers all twelve fields, including createdAt and updatedAt, so the same
 * id with a newer updatedAt is a different Post.
 */
public final class Post {
    public final Author author;
    public final List<ClickableItem> clickableItems;
    public final Instant createdAt;
    public final List<Hashtag> hashtags;
    public final String id;
    public final String locale;
    public final Media media;
    public final String slug;
    public final List<Story> stories;
    public final String subtitle;
    public final String title;
    public final Instant updatedAt;

    /**
     * author may be null, and hashCode maps a null author to 0. id, media, createdAt, updatedAt
     * and clickableItems have hashCode called directly, so each must be non-null.
     */
    public Post(String id, String title, String subtitle, Media media, List<Story> stories, String slug, List<Hashtag> hashtags, String locale, Instant createdAt, Instant updatedAt, Author author, List<? extends ClickableItem> clickableItems) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.media = media;
        this.stories = stories;
        this.slug = slug;
        this.hashtags = hashtags;
        this.locale = locale;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.author = author;
        // Unchecked cast. The field refers to the list passed in, and assignment does not copy it.
        this.clickableItems = (List<ClickableItem>) clickableItems;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Post)) {
            return false;
        }
        Post post = (Post) obj;
        if (!m3.a_2.c(this.id, post.id) || !m3.a_2.c(this.title, post.title) || !m3.a_2.c(this.subtitle, post.subtitle) || !m3.a_2.c(this.media, post.media) || !m3.a_2.c(this.stories, post.stories) || !m3.a_2.c(this.slug, post.slug) || !m3.a_2.c(this.hashtags, post.hashtags) || !m3.a_2.c(this.locale, post.locale) || !m3.a_2.c(this.createdAt, post.createdAt) || !m3.a_2.c(this.updatedAt, post.updatedAt) || !m3.a_2.c(this.author, post.author) || !m3.a_2.c(this.clickableItems, post.clickableItems)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.clickableItems.hashCode() + ((((this.updatedAt.hashCode() + ((this.createdAt.hashCode() + a0_2.a(this.locale, j_2.a(this.hashtags, a0_2.a(this.slug, j_2.a(this.stories, (this.media.hashCode() + a0_2.a(this.subtitle, a0_2.a(this.title, this.id.hashCode() * 31, 31), 31)) * 31, 31), 31), 31), 31)) * 31)) * 31) + (this.author == null ? 0 : this.author.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder sb = android.support.v4.media.b_2.a("Post(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", stories=");
        sb.append(this.stories);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", hashtags=");
        sb.append(this.hashtags);
        sb.append(", locale=");
        sb.append(this.locale);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", author=");
        sb.append(this.author);
        sb.append(", clickableItems=");
        return d_2.a(sb, this.clickableItems, ')');
    }
}
