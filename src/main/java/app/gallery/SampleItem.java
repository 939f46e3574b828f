/*
 * Immutable record for a bundled sample clip: an id, an optional uri, a thumbnail uri and a UiText
 * title. Of these fields, only uri may be null; equality, hashing and toString all cover the same
 * four fields.
 */
package app.gallery;

import app.ui.base.UiText;

import kotlin.jvm.internal.Intrinsics;

public final class SampleItem {
    public final String itemId;
    public final String uri;
    public final String thumbUri;
    public final UiText title;

    public SampleItem(String itemId, String uri, String thumbUri, UiText uiText) {
        this.itemId = itemId;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.title = uiText;
    }

    public final int hashCode() {
        String str = this.uri;
        // A null uri hashes as 0, while itemId, thumbUri and title are dereferenced directly and
        // so must be non-null. Equal objects still hash alike, because areEqual also treats two
        // null uris as equal.
        return this.title.hashCode() + ((((this.itemId.hashCode() * 31) + (str == null ? 0 : str.hashCode())) * 31) + this.thumbUri.hashCode()) * 31;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SampleItem)) {
            return false;
        }
        SampleItem sampleItem = (SampleItem) obj;
        // Each field is checked in turn, and the method returns false at the first mismatch.
        if (!Intrinsics.areEqual(this.itemId, sampleItem.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, sampleItem.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbUri, sampleItem.thumbUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, sampleItem.title)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return new StringBuilder("SampleItem(id=").append(this.itemId).append(", uri=").append(this.uri)
                .append(", thumbUri=").append(this.thumbUri).append(", title=").append(this.title).append(')').toString();
    }
}
