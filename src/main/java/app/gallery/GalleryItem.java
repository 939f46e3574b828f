/*
 * Immutable value record for one gallery media entry: an id, a uri, a MIME type, a duration and
 * the instant it was added. Equality and hashing cover all five fields, and toString shows the
 * duration through DurationFormatter instead of the raw long.
 */
package app.gallery;

import app.time.DurationFormatter;

import java.time.Instant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItem {
    public final String itemId;
    public final String uri;
    public final String mimeType;
    public final long duration;
    public final Instant dateAdded;

    public GalleryItem(String itemId, String uri, String mimeType, long duration, Instant instant, DefaultConstructorMarker coroutineUtilsKt) {
        this.itemId = itemId;
        this.uri = uri;
        this.mimeType = mimeType;
        this.duration = duration;
        this.dateAdded = instant;
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, so it matches equals, which
     * compares the same five fields. Calling hashCode on any of itemId, uri, mimeType or dateAdded
     * throws NullPointerException if that field is null, so those fields must be set.
     */
    public final int hashCode() {
        return this.dateAdded.hashCode() + ((Long.hashCode(this.duration) + ((((this.itemId.hashCode() * 31) + this.uri.hashCode()) * 31 + this.mimeType.hashCode()) * 31)) * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryItem)) {
            return false;
        }
        GalleryItem galleryItem = (GalleryItem) obj;
        // Stops at the first field that differs; duration is a primitive and is compared with !=
        // rather than areEqual.
        if (!Intrinsics.areEqual(this.itemId, galleryItem.itemId) || !Intrinsics.areEqual(this.uri, galleryItem.uri) || !Intrinsics.areEqual(this.mimeType, galleryItem.mimeType) || this.duration != galleryItem.duration || !Intrinsics.areEqual(this.dateAdded, galleryItem.dateAdded)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GalleryItem(id=");
        sb.append(this.itemId);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", duration=");
        // Only this field is reformatted, so two items printed alike may still differ in raw
        // duration below the formatter's resolution.
        sb.append((Object) DurationFormatter.format(this.duration));
        sb.append(", dateAdded=");
        sb.append(this.dateAdded);
        sb.append(')');
        return sb.toString();
    }
}
