/*
 * Holds a titled float value for a filter setting, compared by value: equals checks the title with
 * Intrinsics.areEqual and the value with Float.compare, and hashCode mixes both with the
 * multiplier 31.
 */
package app.filter;


import app.domain.StringBuilders;

import app.ui.base.UiText;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSettingsModel {
    public final float value;
    public final UiText title;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterSettingsModel)) {
            return false;
        }
        FilterSettingsModel filterSettingsModel = (FilterSettingsModel)obj;
        if (!Intrinsics.areEqual(this.title, filterSettingsModel.title)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0F as different from -0.0F, unlike ==.
        if (Float.compare(this.value, filterSettingsModel.value) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.value) + (this.title.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder a = new StringBuilder("FilterSettingsModel(title=");
        a.append(this.title);
        a.append(", value=");
        return StringBuilders.appendAndBuild(a, this.value, ')');
    }

    public FilterSettingsModel() {
        UiText.Empty empty = UiText.Empty.INSTANCE;
        this.title = empty;
        this.value = 0.0F;
    }

    /**
     * Bit 1 of mask replaces title with UiText.Empty and bit 2 replaces value with 0.0F; mask 3
     * gives the same result as the no-argument constructor, and mask 0 keeps both arguments.
     */
    public FilterSettingsModel(UiText title, float value, int mask) {
        UiText title1 = (mask & 1) != 0 ? UiText.Empty.INSTANCE : title;
        value = (mask & 2) != 0 ? 0.0F : value;

        this.title = title1;
        this.value = value;
    }

    public FilterSettingsModel(UiText title, float value) {
        this.title = title;
        this.value = value;
    }
}
