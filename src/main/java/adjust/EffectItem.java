/*
 * Defines the rows of the effects list: FilterItem for one filter with its setting and display
 * flags, and NoFilters for the reset-all row. Both are immutable value types compared by all their
 * fields. getId gives the key EffectDiffCallback uses to match rows between list updates. New
 * versions of a FilterItem are made with copy, whose bit mask chooses which fields to keep.
 */
package adjust;


import app.effects2.FilterSetting;
import app.effects.HashUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EffectItem {

    /**
     * Subclasses call this with null; the marker is never read.
     */
    public EffectItem(DefaultConstructorMarker marker) {}

    public EffectItem() {}

    /**
     * Row key for list diffing; both subclasses return their itemId.
     */
    public abstract String getId();

    public static final class FilterItem extends EffectItem {
        /**
         * Filter key; the same string keys changedKeys and the editor's effectsByName map.
         */
        public final String itemId;
        public final int nameResId;
        public final FilterSetting setting;
        public final boolean isNew;
        /**
         * isSelected marks the row being edited and isApplied shows the badge; refreshFilters
         * recomputes both.
         */
        public final boolean isSelected;
        public final boolean isApplied;
        public final int iconRes;

        // Copies the item; every set bit of mask keeps the original value of that field
        public static FilterItem copy(FilterItem item, String itemId, int nameResId, FilterSetting setting, boolean isNew, boolean isSelected, boolean isApplied, int iconRes, int mask) {
            String newId = (mask & 1) != 0 ? item.itemId : itemId;
            int newNameResId = (mask & 2) != 0 ? item.nameResId : nameResId;
            FilterSetting newSetting = (mask & 4) != 0 ? item.setting : setting;
            boolean newIsNew = (mask & 8) != 0 ? item.isNew : isNew;
            boolean newIsSelected = (mask & 0x10) != 0 ? item.isSelected : isSelected;
            boolean newIsApplied = (mask & 0x20) != 0 ? item.isApplied : isApplied;
            int newIconRes = (mask & 0x40) != 0 ? item.iconRes : iconRes;
            return new FilterItem(newId, newNameResId, newSetting, newIsNew, newIsSelected, newIsApplied, newIconRes);
        }

        /**
         * All seven fields take part, so a change to any flag makes DiffUtil treat the row's
         * content as changed and rebind it.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FilterItem)) {
                return false;
            }
            FilterItem item = (FilterItem) other;
            if (!Intrinsics.areEqual(itemId, item.itemId)) {
                return false;
            }
            if (nameResId != item.nameResId) {
                return false;
            }
            if (!Intrinsics.areEqual(setting, item.setting)) {
                return false;
            }
            if (isNew != item.isNew) {
                return false;
            }
            if (isSelected != item.isSelected) {
                return false;
            }
            if (isApplied != item.isApplied) {
                return false;
            }
            return iconRes == item.iconRes;
        }

        /**
         * Folds the fields in declaration order with multiplier 31, each boolean adding 1 or 0.
         * itemId and setting must be non-null, since their hashCode is called directly.
         */
        @Override
        public int hashCode() {
            int result = itemId.hashCode() * 31;
            int withName = HashUtil.hashCombine(nameResId, result, 31);
            int withSetting = (setting.hashCode() + withName) * 31;
            int newFlag = isNew ? 1 : 0;
            int withNew = (withSetting + (newFlag != 0 ? 1 : newFlag)) * 31;
            int selectedFlag = isSelected ? 1 : 0;
            int withSelected = (withNew + (selectedFlag != 0 ? 1 : selectedFlag)) * 31;
            int appliedFlag = isApplied ? 1 : 0;
            int withApplied = (withSelected + (appliedFlag == 0 ? appliedFlag : 1)) * 31;
            return Integer.hashCode(iconRes) + withApplied;
        }

        @Override
        public String toString() {
            return (new StringBuilder("Item(id=").append(itemId).append(", nameResId=").append(nameResId)
                    .append(", setting=").append(setting).append(", isNew=").append(isNew).append(", isSelected=").append(isSelected)
                    .append(", isApplied=").append(isApplied).append(", icon=").append(iconRes).append(')')).toString();
        }

        public FilterItem(String itemId, int nameResId, FilterSetting setting, boolean isNew, boolean isSelected, boolean isApplied, int iconRes) {
            super(null);
            this.itemId = itemId;
            this.nameResId = nameResId;
            this.setting = setting;
            this.isNew = isNew;
            this.isSelected = isSelected;
            this.isApplied = isApplied;
            this.iconRes = iconRes;
        }

        @Override
        public String getId() {
            return this.itemId;
        }
    }

    public static final class NoFilters extends EffectItem {
        public final String itemId;
        /**
         * True when some filter setting is changed or stored; the reset row's view is enabled from
         * it.
         */
        public final boolean isEnabled;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoFilters)) {
                return false;
            }
            NoFilters item = (NoFilters) other;
            if (!Intrinsics.areEqual(itemId, item.itemId)) {
                return false;
            }
            return isEnabled == item.isEnabled;
        }

        /**
         * itemId must be non-null. The hash is itemId's hash times 31, plus 1 when enabled.
         */
        @Override
        public int hashCode() {
            int result = itemId.hashCode() * 31;
            int enabledFlag = isEnabled ? 1 : 0;
            return result + (enabledFlag != 0 ? 1 : enabledFlag);
        }

        @Override
        public String toString() {
            return new StringBuilder("NoFilters(id=").append(itemId).append(", isEnabled=").append(isEnabled).append(')').toString();
        }

        public NoFilters(String itemId, boolean isEnabled) {
            super(null);
            this.itemId = itemId;
            this.isEnabled = isEnabled;
        }

        @Override
        public String getId() {
            return this.itemId;
        }
    }
}
