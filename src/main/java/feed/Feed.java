/*
 * Immutable page of posts paired with a totalCount that is stored separately from items.size(),
 * with field-wise equality.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Feed {
    public final List<Post> items;
    public final int totalCount;

    public Feed(List<Post> items, int totalCount) {
        this.items = items;
        this.totalCount = totalCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feed)) {
            return false;
        }
        Feed feed = (Feed) obj;
        if (!Intrinsics.areEqual(this.items, feed.items) || this.totalCount != feed.totalCount) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes items.hashCode()·31 + totalCount, since Integer.hashCode returns the int
        // itself. An empty list hashes to 1, so Feed(empty, 5) gives 36.
        return Integer.hashCode(this.totalCount) + (this.items.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Feed(items=");
        sb.append(this.items);
        sb.append(", totalCount=");
        return sb.append(this.totalCount).append(')').toString();
    }
}
