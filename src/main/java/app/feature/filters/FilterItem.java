/*
 * Models the filters list rows: Filter for each loaded filter with its display state, and
 * NoFilters for the clear row. getId is the identity the diff callback matches rows by, while the
 * value equality below decides whether a row must rebind. Filter.copy rebuilds a row, keeping the
 * fields whose mask bit is set.
 */
package app.feature.filters;


import app.effects2.FilterName;
import app.effects2.FilterSetting;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public abstract class FilterItem {
    /**
     * Ignores the marker, and the subclasses pass null.
     */
    public FilterItem(DefaultConstructorMarker marker) {}

    public FilterItem() {}

    public abstract String getId();

    public static final class Filter extends FilterItem {
        public final String id;
        public final String name;
        public final FilterSetting setting;
        public final boolean isNew;
        public final boolean isSelected;
        public final boolean isApplied;
        public final String thumbnail;
        /**
         * The filter name handed to the player in ApplyFilter when this row is picked.
         */
        public final FilterName videoFilterId;
        /** id under the names the filters panel's slider observer reads. */
        public final String key;
        /**
         * Also the same string as id.
         */
        public final String effectId;

        // Each set bit of the mask keeps the matching field of the source item.
        public static FilterItem.Filter copy(FilterItem.Filter source, String id, String name, FilterSetting setting,
                boolean isNew, boolean isSelected, boolean isApplied, String thumbnail, FilterName videoFilterId,
                int mask) {
            // A clear bit takes the argument. Example: 251 (0xFB) clears only bit 4, so only
            // setting comes from the argument.
            String newId = (mask & 1) != 0 ? source.id : id;
            String newName = (mask & 2) != 0 ? source.name : name;
            FilterSetting newSetting = (mask & 4) != 0 ? source.setting : setting;
            boolean newIsNew = (mask & 8) != 0 ? source.isNew : isNew;
            boolean newIsSelected = (mask & 0x10) != 0 ? source.isSelected : isSelected;
            boolean newIsApplied = (mask & 0x20) != 0 ? source.isApplied : isApplied;
            String newThumbnail = (mask & 0x40) != 0 ? source.thumbnail : thumbnail;
            FilterName newVideoFilterId = (mask & 0x80) != 0 ? source.videoFilterId : videoFilterId;
            Objects.requireNonNull(source);
            // For example, mask 207 (0xCF) keeps everything except isSelected and isApplied, which
            // refreshItems passes in.
            return new FilterItem.Filter(newId, newName, newSetting, newIsNew, newIsSelected, newIsApplied,
                    newThumbnail, newVideoFilterId);
        }

        /**
         * Compares the eight row fields. key and effectId are copies of id, so they add nothing.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FilterItem.Filter)) {
                return false;
            }
            FilterItem.Filter filter = (FilterItem.Filter) other;
            if (!Intrinsics.areEqual(id, filter.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, filter.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(setting, filter.setting)) {
                return false;
            }
            if (isNew != filter.isNew) {
                return false;
            }
            if (isSelected != filter.isSelected) {
                return false;
            }
            if (isApplied != filter.isApplied) {
                return false;
            }
            if (!Intrinsics.areEqual(thumbnail, filter.thumbnail)) {
                return false;
            }
            // Compared by identity, so two FilterName objects count as equal only when they are
            // the same instance.
            return videoFilterId == filter.videoFilterId;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiply by 31, where each boolean adds 1 when
            // true and 0 when false. A null id, name, setting, thumbnail or videoFilterId throws
            // NullPointerException here.
            int result = id.hashCode() * 31;
            int withName = (result + name.hashCode()) * 31;
            int withSetting = (setting.hashCode() + withName) * 31;
            int newFlag = this.isNew ? 1 : 0;
            int withNew = (withSetting + (newFlag != 0 ? 1 : newFlag)) * 31;
            int selectedFlag = this.isSelected ? 1 : 0;
            int withSelected = (withNew + (selectedFlag != 0 ? 1 : selectedFlag)) * 31;
            int appliedFlag = this.isApplied ? 1 : 0;
            int withApplied = (withSelected + (appliedFlag == 0 ? appliedFlag : 1)) * 31;
            int withThumbnail = (withApplied + thumbnail.hashCode()) * 31;
            return videoFilterId.hashCode() + withThumbnail;
        }

        @Override
        public String toString() {
            return new StringBuilder("Item(id=").append(id).append(", name=").append(name)
                    .append(", setting=").append(setting).append(", isNew=").append(isNew)
                    .append(", isSelected=").append(isSelected).append(", isApplied=").append(isApplied)
                    .append(", thumbnail=").append(thumbnail).append(", videoFilterId=").append(videoFilterId)
                    .append(')').toString();
        }

        public Filter(String str, String str2, FilterSetting filterSetting, boolean z, boolean z2, boolean z3,
                String str3, FilterName filterName) {
            super(null);
            this.id = str;
            this.name = str2;
            this.setting = filterSetting;
            this.isNew = z;
            this.isSelected = z2;
            this.isApplied = z3;
            this.thumbnail = str3;
            this.videoFilterId = filterName;
            // key and effectId always equal id.
            this.key = str;
            this.effectId = str;
        }

        @Override
        public String getId() {
            return this.id;
        }
    }

    public static final class NoFilters extends FilterItem {
        public final String id;
        public final boolean isEnabled;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FilterItem.NoFilters)) {
                return false;
            }
            FilterItem.NoFilters noFilters = (FilterItem.NoFilters) other;
            if (!Intrinsics.areEqual(id, noFilters.id)) {
                return false;
            }
            return isEnabled == noFilters.isEnabled;
        }

        @Override
        public int hashCode() {
            // For example, an enabled row hashes to id.hashCode() * 31 + 1, and a disabled one to
            // id.hashCode() * 31.
            int result = id.hashCode() * 31;
            int enabledFlag = isEnabled ? 1 : 0;
            return result + (enabledFlag != 0 ? 1 : enabledFlag);
        }

        @Override
        public String toString() {
            return new StringBuilder("NoFilters(id=").append(id).append(", isEnabled=")
                    .append(isEnabled).append(')').toString();
        }

        public NoFilters(String str, boolean z) {
            super(null);
            id = str;
            isEnabled = z;
        }

        @Override
        public String getId() {
            return this.id;
        }
    }
}
