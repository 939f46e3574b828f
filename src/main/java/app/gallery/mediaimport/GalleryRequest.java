/*
 * Parcelable launch request for the media gallery, carrying a MediaScope filter, a video-editing
 * flag and an optional preset UUID string. writeToParcel and the creator must stay in step: the
 * filter goes as its enum name, the flag as int 1 or 0, and the UUID either wrapped in a
 * PresetUuid or as null. The creator reads them back in that order. equals, hashCode and toString
 * all accept a null UUID.
 */
package app.gallery.mediaimport;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects2.MediaScope;
import app.effects2.PresetUuid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryRequest implements Parcelable {
    public static final Parcelable.Creator<GalleryRequest> CREATOR = new GalleryRequestCreator();
    public final MediaScope filter;
    public final String presetUuid;
    public final boolean videoEditingSupported;

    public static final class GalleryRequestCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            PresetUuid presetUuid;
            // MediaScope.valueOf needs a name that writeToParcel wrote; an unknown name throws
            // IllegalArgumentException. Any non-zero int reads as true.
            return new GalleryRequest(MediaScope.valueOf(parcel.readString()), parcel.readInt() != 0, (presetUuid = (PresetUuid) parcel.readValue(GalleryRequest.class.getClassLoader())) != null ? presetUuid.value : null, null);
        }

        @Override
        public Object[] newArray(int length) {
            return new GalleryRequest[length];
        }
    }

    /**
     * The marker is unused; callers pass null.
     */
    public GalleryRequest(MediaScope mediaScope, boolean videoEditingSupported, String presetUuid, DefaultConstructorMarker marker) {
        this.filter = mediaScope;
        this.videoEditingSupported = videoEditingSupported;
        this.presetUuid = presetUuid;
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
        if (!(obj instanceof GalleryRequest)) {
            return false;
        }
        GalleryRequest other = (GalleryRequest) obj;
        if (this.filter != other.filter) {
            return false;
        }
        if (this.videoEditingSupported != other.videoEditingSupported) {
            return false;
        }
        String uuid = this.presetUuid;
        String otherUuid = other.presetUuid;
        // Two null UUIDs are equal; a null and a non-null UUID are not.
        return (uuid == null ? otherUuid == null : otherUuid != null && Intrinsics.areEqual(uuid, otherUuid));
    }

    @Override
    public int hashCode() {
        int hashCode = this.filter.hashCode() * 31;
        boolean videoSupported = this.videoEditingSupported;
        if (videoSupported) {
            videoSupported = true;
        }
        String uuid = this.presetUuid;
        // Example: with the flag true and no UUID, the result is (filter hash * 31 + 1) * 31.
        return ((hashCode + (videoSupported ? 1 : 0)) * 31) + (uuid == null ? 0 : uuid.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Request(filter=");
        builder.append(this.filter);
        builder.append(", videoEditingSupported=");
        builder.append(this.videoEditingSupported);
        builder.append(", presetUuid=");
        String uuid = this.presetUuid;
        String nullText = "null";
        if (uuid == null) {
            uuid = nullText;
        } else {
            // A present UUID is printed through PresetUuid's own formatting, and the label begins
            // with Request rather than the class name.
            uuid = PresetUuid.toStringImpl(uuid);
        }
        builder.append(uuid);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.filter.name());
        parcel.writeInt(this.videoEditingSupported ? 1 : 0);
        String uuid = this.presetUuid;
        // The UUID is wrapped so that the creator's cast of readValue to PresetUuid holds.
        parcel.writeValue(uuid != null ? new PresetUuid(uuid) : null);
    }
}
