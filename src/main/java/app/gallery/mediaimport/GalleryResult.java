/*
 * Parcelable answer from the media gallery: the chosen SourceType and the media Uri. writeToParcel
 * stores the mode's enum name and then the Uri. The creator reads them back in the same order with
 * this class's loader, so the two must change together.
 */
package app.gallery.mediaimport;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.effects2.SourceType;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryResult implements Parcelable {
    public static final Parcelable.Creator<GalleryResult> CREATOR = new GalleryResultCreator();
    public final SourceType mode;
    public final Uri uri;

    public static final class GalleryResultCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            // valueOf throws for a name that is not a SourceType constant.
            return new GalleryResult(SourceType.valueOf(source.readString()), (Uri) source.readParcelable(GalleryResult.class.getClassLoader()));
        }

        @Override
        public Object[] newArray(int size) {
            return new GalleryResult[size];
        }
    }

    public GalleryResult(SourceType sourceType, Uri uri) {
        this.mode = sourceType;
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryResult)) {
            return false;
        }
        GalleryResult other = (GalleryResult) obj;
        if (this.mode != other.mode) {
            return false;
        }
        return Intrinsics.areEqual(this.uri, other.uri);
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced, so hashCode needs a non-null mode and uri. The mode hash
        // is multiplied by 31 and the Uri hash is added.
        return this.uri.hashCode() + (this.mode.hashCode() * 31);
    }

    @Override
    public String toString() {
        // The label begins with Result rather than the class name.
        StringBuilder builder = new StringBuilder("Result(mode=");
        builder.append(this.mode);
        builder.append(", uri=");
        builder.append(this.uri);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mode.name());
        parcel.writeParcelable(this.uri, flags);
    }
}
