/*
 * Immutable story frame with its media, an android.util.Size, clickable items and two timestamps,
 * with equality over all six fields.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

import android.util.Size;

import java.time.Instant;
import java.util.List;

public final class Story {
    public final List<ClickableItem> clickableItems;
    public final Instant createdAt;
    public final String id;
    public final Media media;
    public final Size size;
    public final Instant updatedAt;

    public Story(String id, Media media, Size size, List<? extends ClickableItem> clickableItems, Instant createdAt, Instant updatedAt) {
        this.id = id;
        this.media = media;
        this.size = size;
        // Keeps the caller's list. The cast only widens the element type.
        this.clickableItems = (List<ClickableItem>) clickableItems;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Story)) {
            return false;
        }
        Story story = (Story) obj;
        // android.util.Size compares by width and height, so stories with equal dimensions and
        // equal other fields match.
        if (!Intrinsics.areEqual(this.id, story.id) || !Intrinsics.areEqual(this.media, story.media) || !Intrinsics.areEqual(this.size, story.size) || !Intrinsics.areEqual(this.clickableItems, story.clickableItems) || !Intrinsics.areEqual(this.createdAt, story.createdAt) || !Intrinsics.areEqual(this.updatedAt, story.updatedAt)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds id, media, size and clickableItems with factor 31, then mixes in createdAt and
        // updatedAt. Every field is dereferenced, so none may be null here, even though equals
        // accepts nulls.
        return this.updatedAt.hashCode() + ((this.createdAt.hashCode() + (((this.size.hashCode() + ((this.media.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31) + this.clickableItems.hashCode()) * 31) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Story(id=");
        sb.append(this.id);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", clickableItems=");
        sb.append(this.clickableItems);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(')');
        return sb.toString();
    }
}
