package effects.model;

import app.domain.StringBuilders;

public final class FilterSetting {
    public final float value;
    public final bq.f_2<Float> range;
    public final float defaultValue;

    /**
     * Default setting: value and defaultValue are 0, and the range is built with the arguments 1.0
     * then 0.0.
     */
    public FilterSetting() {
        this(0.0F, new bq.e_2(1.0F, 0.0F), 0.0F);
    }

    public FilterSetting(float value, bq.f_2<Float> range, float defaultValue) {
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
        if (!m3.a_2.c(this.value, that.value))
            return false;
        if (!m3.a_2.c(this.range, that.range))
            return false;
        return m3.a_2.c(this.defaultValue, that.defaultValue);
    }

    public int hashCode() {
        // Float.hashCode uses the float's bits, so 0.0 and -0.0 hash differently.
        int result = Float.hashCode(this.value);
        result = result * 31 + this.range.hashCode();
        // Folds with 31: value hash, then range, then defaultValue, in that fixed order.
        return result * 31 + Float.hashCode(this.defaultValue);
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("FilterSetting(value=");
        builder.append(this.value).append(", range=").append(this.range).append(", defaultValue=");
        return StringBuilders.build(builder, this.defaultValue, ')');
    }
}
