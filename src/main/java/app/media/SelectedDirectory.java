/*
 * Carries a chosen directory's id and name across a Parcel. writeToParcel wraps the long id in a
 * DirectoryId, writes it with writeValue, then writes the name. createFromParcel reads the same
 * two values in the same order and unwraps the id, so the two methods must change together.
 * Equality covers both fields, with the id compared through DirectoryId.valuesEqual.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import app.gallery.DirectoryId;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class SelectedDirectory implements Parcelable {
    public static final Parcelable.Creator<SelectedDirectory> CREATOR = new SelectedDirectoryCreator();

    public final long id;
    public final String name;
    public SelectedDirectory(long id, String name, DefaultConstructorMarker ignored) {
        this.id = id;
        this.name = name;
    }

    public static final class SelectedDirectoryCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // readValue needs this class's ClassLoader to rebuild the DirectoryId, and the id must
            // be read before the name to mirror writeToParcel.
            return new SelectedDirectory(((DirectoryId) parcel.readValue(SelectedDirectory.class.getClassLoader())).value,
                                    parcel.readString(), null);
        }

        @Override
        public Object[] newArray(int size) {
            return new SelectedDirectory[size];
        }
    }

    @Override
    public int describeContents() {
        // 0 reports that the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public int hashCode() {
        // A null name throws NullPointerException here.
        return this.name.hashCode() + (Long.hashCode(this.id) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedDirectory)) {
            return false;
        }
        SelectedDirectory directoryId = (SelectedDirectory) obj;
        if (!DirectoryId.valuesEqual(this.id, directoryId.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, directoryId.name)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long value = this.id;
        DirectoryId directoryId = new DirectoryId(value);
        parcel.writeValue(directoryId);
        parcel.writeString(this.name);
    }

    @Override
    public String toString() {
        StringBuilder a = new StringBuilder("SelectedDirectory(id=");
        a.append((Object) DirectoryId.formatValue(this.id));
        a.append(", name=");
        return a.append(this.name).append(')').toString();
    }
}
