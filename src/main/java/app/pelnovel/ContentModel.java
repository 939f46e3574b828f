/*
 * Immutable survey page description that travels between fragments inside a Bundle as a
 * Parcelable. A ContentModel holds an id, title and subtitle resource ids, two layout flags and an
 * ordered list of Category items. writeToParcel lays these out field by field, and
 * ContentModelCreator reads them back in the same order, rebuilding each Category through
 * Category.CREATOR. equals, hashCode and toString cover every field, so two models with equal
 * fields and equal category lists compare equal.
 */
package app.pelnovel;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.HashUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContentModel implements Parcelable {
    public static final Creator<ContentModel> CREATOR = new ContentModelCreator();
    public final String id;
    public final int titleResId;
    public final int subtitleResId;
    public final boolean multiSelect;
    public final boolean fullWidthItems;
    /**
     * Order matters here. It is kept through the parcel round trip and is part of equals and
     * hashCode.
     */
    public final List<Category> categories;

    public ContentModel(String id, int titleResId, int subtitleResId, boolean multiSelect, boolean fullWidthItems, List<Category> categories) {
        this.id = id;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.multiSelect = multiSelect;
        this.fullWidthItems = fullWidthItems;
        this.categories = categories;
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
        if (!(obj instanceof ContentModel)) {
            return false;
        }
        ContentModel other = (ContentModel) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (this.titleResId != other.titleResId) {
            return false;
        }
        if (this.subtitleResId != other.subtitleResId) {
            return false;
        }
        if (this.multiSelect != other.multiSelect) {
            return false;
        }
        if (this.fullWidthItems != other.fullWidthItems) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, other.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences id, so hashCode needs a non-null id even though equals accepts null ids on
        // both sides.
        int result = this.id.hashCode() * 31;
        result = HashUtil.hashCombine(this.titleResId, result, 31);
        result = HashUtil.hashCombine(this.subtitleResId, result, 31);
        // Each flag adds 1 or 0 before the next multiply. For a running value r, multiSelect true
        // gives (r + 1) * 31, and false gives r * 31.
        result = (result + (this.multiSelect ? 1 : 0)) * 31;
        result = (result + (this.fullWidthItems ? 1 : 0)) * 31;
        // List.hashCode depends on each Category's hashCode, so equal category lists give equal
        // totals.
        return this.categories.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ContentModel(id=");
        sb.append(this.id);
        sb.append(", titleResId=");
        sb.append(this.titleResId);
        sb.append(", subtitleResId=");
        sb.append(this.subtitleResId);
        sb.append(", multiSelect=");
        sb.append(this.multiSelect);
        sb.append(", fullWidthItems=");
        sb.append(this.fullWidthItems);
        sb.append(", categories=");
        return sb.append(this.categories).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // ContentModelCreator reads these fields back in exactly this order. Changing one side
        // without the other shifts every later value.
        out.writeString(this.id);
        out.writeInt(this.titleResId);
        out.writeInt(this.subtitleResId);
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        out.writeInt(this.multiSelect ? 1 : 0);
        out.writeInt(this.fullWidthItems ? 1 : 0);
        List<Category> categories = this.categories;
        // The count comes before the items so the reader knows how many Category records to
        // consume.
        out.writeInt(categories.size());
        Iterator i = categories.iterator();
        while (i.hasNext()) {
            Category category = (Category) i.next();
            // Each category is written inline in the same id, name, icon order as
            // Category.writeToParcel, which is the order Category.CREATOR reads.
            out.writeString(category.id);
            out.writeInt(category.nameResId);
            out.writeInt(category.iconResId);
        }
    }

    public static final class Category implements Parcelable {
        public static final Creator<Category> CREATOR = new CategoryCreator();
        public final String id;
        public final int nameResId;
        public final int iconResId;

        // Bit 4 of the mask selects the default icon (0).
        public Category(String id, int nameResId, int iconResId, int mask) {
            // Only the bit with value 4 is tested. Mask 4 or 5 forces icon 0, while mask 3 keeps
            // the passed iconResId.
            if ((mask & 4) != 0) {
                iconResId = 0;
            }
            this.id = id;
            this.nameResId = nameResId;
            this.iconResId = iconResId;
        }

        /**
         * Used when reading from a parcel. It stores the values unchanged.
         */
        public Category(String id, int nameResId, int iconResId) {
            this.id = id;
            this.nameResId = nameResId;
            this.iconResId = iconResId;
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
            if (!(obj instanceof Category)) {
                return false;
            }
            Category other = (Category) obj;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            }
            if (this.nameResId != other.nameResId) {
                return false;
            }
            if (this.iconResId != other.iconResId) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // As with ContentModel, a null id makes this throw, while equals still handles it.
            int result = this.id.hashCode() * 31;
            result = HashUtil.hashCombine(this.nameResId, result, 31);
            return Integer.hashCode(this.iconResId) + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Category(id=");
            sb.append(this.id);
            sb.append(", nameResId=");
            sb.append(this.nameResId);
            sb.append(", iconResId=");
            return sb.append(this.iconResId).append(')').toString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.id);
            out.writeInt(this.nameResId);
            out.writeInt(this.iconResId);
        }

        public static final class CategoryCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so these reads follow the id, name, icon
                // order that writeToParcel writes.
                return new Category(in.readString(), in.readInt(), in.readInt());
            }

            @Override
            public Object[] newArray(int size) {
                return new Category[size];
            }
        }
    }

    public static final class ContentModelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            String id = in.readString();
            int titleResId = in.readInt();
            int subtitleResId = in.readInt();
            boolean multiSelect = in.readInt() != 0;
            boolean fullWidthItems = in.readInt() != 0;
            // A count of 0 gives an empty list. A negative count makes the ArrayList constructor
            // throw IllegalArgumentException.
            int size = in.readInt();
            ArrayList arrayList = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                // Reads one string and two ints per item from the shared parcel, leaving the read
                // position at the next item.
                arrayList.add(Category.CREATOR.createFromParcel(in));
            }
            return new ContentModel(id, titleResId, subtitleResId, multiSelect, fullWidthItems, arrayList);
        }

        @Override
        public Object[] newArray(int size) {
            return new ContentModel[size];
        }
    }
}
