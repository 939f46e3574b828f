/*
 * Immutable value for one what's-new page: its position, its resolved title and subtitle, and a
 * video resource id kept under two field names with the same value.
 */
package app.whatsnew;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item model.
 */
public final class WhatsNewItemModel {
    public final int index;
    public final String title;
    public final String subTitle;
    public final int videoUri;

    /** The clip under the name the what's-new page observer reads. */
    public final int videoRes;

    public WhatsNewItemModel(int index, String title, String subTitle, int videoUri) {
        this.index = index;
        this.title = title;
        this.subTitle = subTitle;
        this.videoUri = videoUri;
        // videoRes always equals videoUri, so equals and hashCode can leave it out.
        this.videoRes = videoUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality covers index, title, subTitle and videoUri, and titles are compared
        // null-safely.
        if (!(o instanceof WhatsNewItemModel)) {
            return false;
        }
        WhatsNewItemModel other = (WhatsNewItemModel) o;
        if (index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subTitle, other.subTitle)) {
            return false;
        }
        return videoUri == other.videoUri;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual multiplier of 31. Unlike equals, hashCode throws
        // NullPointerException when title or subTitle is null.
        int result = Integer.hashCode(this.index) * 31;
        int withTitle = (result + title.hashCode()) * 31;
        int withSubTitle = (withTitle + subTitle.hashCode()) * 31;
        return Integer.hashCode(videoUri) + withSubTitle;
    }

    @Override
    public String toString() {
        return new StringBuilder("WhatsNewItemModel(index=").append(index)
                .append(", title=").append(title).append(", subTitle=").append(subTitle).append(", videoUri=").append(videoUri).append(')').toString();
    }
}
