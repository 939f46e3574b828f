/*
 * Immutable year, month and day value that travels through an Android Parcel. writeToParcel stores
 * the three ints in year, month, day order, and the nested creator reads them back in that order;
 * equals and hashCode both use all three fields, so equal dates hash alike.
 */
package app.birthdate;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.HashUtil;

public final class BirthDate implements Parcelable {
    public static final Parcelable.Creator<BirthDate> CREATOR = new BirthDateCreator();

    public final int year;
    public final int month;
    public final int day;

    public BirthDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BirthDate)) return false;
        BirthDate that = (BirthDate) other;
        if (year != that.year) return false;
        if (month != that.month) return false;
        return day == that.day;
    }


    @Override
    public int hashCode() {
        return Integer.hashCode(this.day) + HashUtil.hashCombine(this.month, Integer.hashCode(this.year) * 31, 31);
    }

    @Override public String toString() {
        return "BirthDate(year=" + year + ", month=" + month + ", day=" + day + ')';
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(year);
        parcel.writeInt(month);
        parcel.writeInt(day);
    }

    public static final class BirthDateCreator implements Parcelable.Creator<BirthDate> {
        @Override
        public BirthDate createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three readInt calls fill year, month
            // and day in the order writeToParcel wrote them; reordering either side silently swaps
            // fields.
            return new BirthDate(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public BirthDate[] newArray(int size) {
            return new BirthDate[size];
        }
    }


}
