/*
 * Models the rows of the mask settings list as immutable value objects: Clear for the reset row
 * and MaskSetting for each selectable setting. Every item exposes a string id through getId, which
 * MaskItemDiffCallback uses to match rows across list updates. equals and hashCode cover all
 * fields, so any change in name, icon or flags counts as changed content. The adapter picks a row
 * layout by which subclass an item is and throws for any other subclass, so a new subclass also
 * needs handling there.
 */
package app.mask;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.effects.HashUtil;
import app.ui.base.UiText;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MaskItem {
    /**
     * Both subclasses call this with null; the marker is never read, so it behaves like the
     * no-argument constructor.
     */
    public MaskItem(DefaultConstructorMarker marker) {}

    public MaskItem() {}

    /**
     * Row identity for diffing: two items with equal ids are treated as the same row even when
     * their other fields differ.
     */
    @NonNull
    public abstract String getId();

    /**
     * Reset row with only an id, a display name and an enabled flag; the adapter gives it a fixed
     * reset icon instead of one from the item.
     */
    public static final class Clear extends MaskItem {
        @NonNull
        public final String id;
        @NonNull
        public final UiText name;
        public final boolean isEnabled;

        public Clear(@NonNull String id, @NonNull UiText name, boolean isEnabled) {
            super(null);
            this.id = id;
            this.name = name;
            this.isEnabled = isEnabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Clear)) return false;

            Clear clear = (Clear) o;

            if (!kotlin.jvm.internal.Intrinsics.areEqual(id, clear.id))
                return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(name, clear.name))
                return false;
            if (isEnabled != clear.isEnabled) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Usual 31-multiplier combination of id, name and the flag as 1 or 0; id and name must
            // be non-null or this throws NullPointerException, and any new field must go into both
            // equals and hashCode.
            int result = id.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + (isEnabled ? 1 : 0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "Clear(id=" + id + ", name=" + name + ", isEnabled=" + isEnabled + ')';
        }

        @NonNull
        @Override
        public String getId() {
            return id;
        }
    }

    /**
     * One selectable setting row: isSelected drives the row's selected state, isApplied shows or
     * hides its badge, and isEnabled sets whether the row is enabled.
     */
    public static final class MaskSetting extends MaskItem {
        @NonNull
        public final String id;
        @NonNull
        public final UiText name;
        @DrawableRes
        public final int iconResId;
        public final boolean isSelected;
        public final boolean isApplied;
        public final boolean isEnabled;

        public MaskSetting(
                @NonNull String id,
                @NonNull UiText name,
                int iconResId,
                boolean isSelected,
                boolean isApplied,
                boolean isEnabled
        ) {
            super(null);
            this.id = id;
            this.name = name;
            this.iconResId = iconResId;
            this.isSelected = isSelected;
            this.isApplied = isApplied;
            this.isEnabled = isEnabled;
        }

        // Bits 0x8, 0x10 and 0x20 of defaultsMask replace isSelected, isApplied and isEnabled
        // with their defaults (false, false, true).
        public MaskSetting(
                @NonNull String id,
                @NonNull UiText name,
                int iconResId,
                boolean isSelected,
                boolean isApplied,
                boolean isEnabled,
                int defaultsMask
        ) {
            super(null);
            // Example: defaultsMask 0x28 sets bits 0x8 and 0x20, so selected becomes false and
            // enabled true whatever was passed, while applied keeps the passed isApplied; a mask
            // of 0 keeps all three arguments.
            boolean selected = (defaultsMask & 8) != 0 ? false : isSelected;
            boolean applied = (defaultsMask & 0x10) != 0 ? false : isApplied;
            boolean enabled = (defaultsMask & 0x20) != 0 ? true : isEnabled;
            this.id = id;
            this.name = name;
            this.iconResId = iconResId;
            this.isSelected = selected;
            this.isApplied = applied;
            this.isEnabled = enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MaskSetting)) return false;

            MaskSetting that = (MaskSetting) o;

            if (!kotlin.jvm.internal.Intrinsics.areEqual(id, that.id))
                return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(name, that.name))
                return false;
            if (iconResId != that.iconResId) return false;
            if (isSelected != that.isSelected) return false;
            if (isApplied != that.isApplied) return false;
            if (isEnabled != that.isEnabled) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + name.hashCode();
            // iconResId is folded in through HashUtil.hashCombine with the running result times
            // 31, isSelected is added to that value, and isApplied and isEnabled each follow a
            // multiply by 31; every input is a field that equals compares, so equal items hash
            // equally.
            result = HashUtil.hashCombine(iconResId, 31 * result, 31);
            result = result + (isSelected ? 1 : 0);
            result = 31 * result + (isApplied ? 1 : 0);
            result = 31 * result + (isEnabled ? 1 : 0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "MaskSetting("
                    + "id=" + id
                    + ", name=" + name
                    + ", iconResId=" + iconResId
                    + ", isSelected=" + isSelected
                    + ", isApplied=" + isApplied
                    + ", isEnabled=" + isEnabled
                    + ')';
        }

        @NonNull
        @Override
        public String getId() {
            return id;
        }
    }
}
