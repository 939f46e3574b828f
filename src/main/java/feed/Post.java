/*
 * Immutable feed entry combining text, media, its stories, hashtags, locale, timestamps, an author
 * and its clickable items. equals compares all twelve fields with null-safe equality, so two posts
 * match only when every nested value, list element and timestamp is equal too. The list
 * comparisons rely on Story, Hashtag and ClickableItem defining content equality.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.util.List;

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
        // Stores the given list itself. The cast only widens its element type so the field can be
        // typed List<ClickableItem>.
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
        if (!Intrinsics.areEqual(this.id, post.id) || !Intrinsics.areEqual(this.title, post.title) || !Intrinsics.areEqual(this.subtitle, post.subtitle) || !Intrinsics.areEqual(this.media, post.media) || !Intrinsics.areEqual(this.stories, post.stories) || !Intrinsics.areEqual(this.slug, post.slug) || !Intrinsics.areEqual(this.hashtags, post.hashtags) || !Intrinsics.areEqual(this.locale, post.locale) || !Intrinsics.areEqual(this.createdAt, post.createdAt) || !Intrinsics.areEqual(this.updatedAt, post.updatedAt) || !Intrinsics.areEqual(this.author, post.author) || !Intrinsics.areEqual(this.clickableItems, post.clickableItems)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes the fields with factor 31. Only author is null-checked, adding 0 when absent, so
        // every other field must be non-null for hashing to succeed.
        return this.clickableItems.hashCode() + ((((this.updatedAt.hashCode() + ((this.createdAt.hashCode() + (((((((((this.media.hashCode() + ((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) * 31) + this.stories.hashCode()) * 31) + this.slug.hashCode()) * 31) + this.hashtags.hashCode()) * 31) + this.locale.hashCode()) * 31) * 31)) * 31) + (this.author == null ? 0 : this.author.hashCode())) * 31);
    }

    /**
     * Nested values print through their own toString, so the output includes every story, hashtag
     * and clickable item in full.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Post(id=");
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
        return sb.append(this.clickableItems).append(')').toString();
    }
}
