/*
 * Immutable filter value with its allowed float range and a default, compared and hashed by all
 * three fields.
 */
package effects.model;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import app.domain.StringBuilders;

public final class FilterSetting {
    public final float value;
    public final ClosedFloatingPointRange<Float> range;
    public final float defaultValue;

    /**
     * Default setting: value and defaultValue are 0, and the range runs from 0.0 to 1.0.
     */
    public FilterSetting() {
        this(0.0F, RangesKt.rangeTo(0.0F, 1.0F), 0.0F);
    }

    /**
     * value and defaultValue are stored as given, and nothing here ties them to range.
     */
    public FilterSetting(float value, ClosedFloatingPointRange<Float> range, float defaultValue) {
        super();
        this.value = value;
        this.range = range;
        this.defaultValue = defaultValue;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FilterSetting))
            return false;
        FilterSetting that = (FilterSetting)other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.value, that.value) != 0)
            return false;
        if (!Intrinsics.areEqual(this.range, that.range))
            return false;
        return Float.compare(this.defaultValue, that.defaultValue) == 0;
    }

    /**
     * For the default setting, value and defaultValue both hash as Float.hashCode(0.0F) = 0, so
     * the result is range.hashCode() * 31.
     */
    public int hashCode() {
        int result = Float.hashCode(this.value);
        result = result * 31 + this.range.hashCode();
        return result * 31 + Float.hashCode(this.defaultValue);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("FilterSetting(value=");
        builder.append(this.value).append(", range=").append(this.range).append(", defaultValue=");
        return StringBuilders.build(builder, this.defaultValue, ')');
    }
}
