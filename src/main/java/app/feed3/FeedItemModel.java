/*
 * An immutable feed entry that pairs a string id with a Post and a placeholder text, and also
 * exposes the post under a second field, content.
 */
package app.feed3;

import feed.Post;

public final class FeedItemModel {
    public final String id;
    public final Post post;
    public final String textPlaceholder;
    /** post under the name the feed's page observer reads it by. */
    public final Post content;

    /**
     * post2 is stored twice, as post and content, and only post takes part in equals, hashCode and
     * toString.
     */
    public FeedItemModel(String str, Post post2, String str2) {
        this.id = str;
        this.post = post2;
        this.textPlaceholder = str2;
        this.content = post2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedItemModel)) {
            return false;
        }
        FeedItemModel feedItemModel = (FeedItemModel) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, feedItemModel.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.post, feedItemModel.post) && kotlin.jvm.internal.Intrinsics.areEqual(this.textPlaceholder, feedItemModel.textPlaceholder);
    }

    @Override
    public int hashCode() {
        // The hash folds id, post and textPlaceholder with multiplier 31, so all three must be
        // non-null here, whereas equals compares them through areEqual.
        return this.textPlaceholder.hashCode() + ((this.post.hashCode() + (this.id.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FeedItemModel(id=");
        builder.append(this.id);
        builder.append(", post=");
        builder.append(this.post);
        builder.append(", textPlaceholder=");
        return builder.append(this.textPlaceholder).append(')').toString();
    }
}
