/*
 * Models effect parameters as immutable values. The abstract Setting<T> declares accessors for two
 * string keys and for the real-time and interactive flags. Seven final nested subclasses hold
 * boolean, color, floating-point, integer, integer-option, string-option and plain string data.
 * Each subclass sets libKey, key, value and defaultValue once in its constructor, plus extras for
 * its kind such as a range, an inversion flag or an options list. In every subclass, equals,
 * hashCode and toString walk the same fields in the same order, so two settings match only when
 * they are the same subclass and every field is equal.
 */
package effects2;


import kotlin.ranges.IntRange;

import kotlin.ranges.ClosedFloatingPointRange;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import ranges.ValueRange;


public abstract class Setting<T> {
    /**
     * Boolean kind. Besides the common fields it carries isInverted. This class only stores,
     * compares, hashes and prints that flag, and never uses it to change what getValue returns.
     */
    public static final class BooleanSetting extends Setting<Boolean> {
        public final String key;
        public final String libKey;
        public final boolean isInverted;
        public final boolean defaultValue;
        /**
         * Kept as a primitive. getValue and getDefaultValue box it when a Boolean object is
         * needed.
         */
        public final boolean value;
        public final boolean isRealTime;
        public final boolean isInteractive;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        /**
         * Boolean.valueOf returns the shared TRUE or FALSE instance, so calling this allocates
         * nothing.
         */
        public Boolean getDefaultValue() {
            return Boolean.valueOf(this.defaultValue);
        }

        public Boolean getValue() {
            return Boolean.valueOf(this.value);
        }

        /**
         * Checks libKey and key first, then the boxed value and defaultValue through null-safe
         * Intrinsics.areEqual, then the three flags, and returns false at the first mismatch. The
         * instanceof test against this final class means a setting of another kind with the same
         * keys is never equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BooleanSetting)) {
                return false;
            }
            BooleanSetting booleanSetting = (BooleanSetting) other;
            if (!Intrinsics.areEqual(this.libKey, booleanSetting.libKey) || !Intrinsics.areEqual(this.key, booleanSetting.key)) {
                return false;
            }
            Object value = getValue();
            Object value2 = booleanSetting.getValue();
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = getDefaultValue();
            Object defaultValue2 = booleanSetting.getDefaultValue();
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == booleanSetting.isRealTime && this.isInteractive == booleanSetting.isInteractive && this.isInverted == booleanSetting.isInverted;
        }

        /**
         * Folds the fields in equals order with multiplier 31. A boxed Boolean hashes to 1231 for
         * true and 1237 for false, and each flag adds 1 or 0. Since isInverted is added last, it
         * weighs 1, isInteractive weighs 31 and isRealTime weighs 961. For example, two settings
         * that differ only in isInverted hash exactly 1 apart. Both keys are dereferenced, so they
         * must be non-null.
         */
        public int hashCode() {
            int hashCode = ((((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + getValue().hashCode()) * 31) + getDefaultValue().hashCode()) * 31) + (this.isRealTime ? 1 : 0)) * 31) + (this.isInteractive ? 1 : 0)) * 31;
            return hashCode + (this.isInverted ? 1 : 0);
        }

        /**
         * Prints name=value pairs in constructor order, for example BooleanSetting(libKey=a,
         * key=b, value=true, defaultValue=false, isRealTime=false, isInteractive=true,
         * isInverted=false).
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BooleanSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(getValue().booleanValue());
            sb.append(", defaultValue=");
            sb.append(getDefaultValue().booleanValue());
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            sb.append(this.isInteractive);
            sb.append(", isInverted=");
            return sb.append(this.isInverted).append(')').toString();
        }

        /**
         * Passes null to the marker constructor of Setting and stores each argument unchanged.
         * There is no validation, so any mix of value, defaultValue and flags is accepted.
         */
        public BooleanSetting(String libKey, String key, boolean value, boolean defaultValue, boolean isRealTime, boolean isInteractive, boolean isInverted) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
            this.isInverted = isInverted;
        }
    }

    /**
     * Color kind. value and defaultValue are single ints, and there is no range or inversion flag,
     * so equality covers only the six common fields.
     */
    public static final class ColorSetting extends Setting<Integer> {
        public final String key;
        public final String libKey;
        public final int defaultValue;
        public final int value;
        public final boolean isRealTime;
        public final boolean isInteractive;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        public Integer getDefaultValue() {
            return Integer.valueOf(this.defaultValue);
        }

        public Integer getValue() {
            return Integer.valueOf(this.value);
        }

        /**
         * Same order as BooleanSetting: keys, then boxed values compared with Integer.equals, then
         * the two flags.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ColorSetting)) {
                return false;
            }
            ColorSetting colorSetting = (ColorSetting) other;
            if (!Intrinsics.areEqual(this.libKey, colorSetting.libKey) || !Intrinsics.areEqual(this.key, colorSetting.key)) {
                return false;
            }
            Object value = getValue();
            Object value2 = colorSetting.getValue();
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = getDefaultValue();
            Object defaultValue2 = colorSetting.getDefaultValue();
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == colorSetting.isRealTime && this.isInteractive == colorSetting.isInteractive;
        }

        /**
         * Integer.hashCode is the int itself. value is multiplied by 31^3 = 29791, defaultValue by
         * 961, isRealTime by 31 and isInteractive by 1. So value 1 with everything else fixed adds
         * 29791 to the sum, with int overflow wrapping silently.
         */
        public int hashCode() {
            int hashCode = ((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + getValue().hashCode()) * 31) + getDefaultValue().hashCode()) * 31) + (this.isRealTime ? 1 : 0)) * 31;
            return hashCode + (this.isInteractive ? 1 : 0);
        }

        /**
         * append(int) writes signed decimal. A color whose top bit is set, such as 0xFF000000,
         * therefore prints as -16777216 rather than in hex.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ColorSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(getValue().intValue());
            sb.append(", defaultValue=");
            sb.append(getDefaultValue().intValue());
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            return sb.append(this.isInteractive).append(')').toString();
        }

        /**
         * Stores the arguments as given. Nothing here interprets the int as channels.
         */
        public ColorSetting(String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
        }
    }

    /**
     * Floating-point kind with a closed range of Doubles and two extra flags, isRangeInverted and
     * adjustRange. This class only stores, compares, hashes and prints those flags and the range.
     */
    public static final class FloatSetting extends Setting<Double> {
        public final boolean adjustRange;
        public final String key;
        public final String libKey;
        public final boolean isRangeInverted;
        public final double defaultValue;
        public final double value;
        public final boolean isRealTime;
        public final boolean isInteractive;
        /**
         * The range's bounds are boxed Doubles. Equality and hashing delegate to the range
         * object's own equals and hashCode.
         */
        public final ClosedFloatingPointRange<Double> range;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        public Double getDefaultValue() {
            return Double.valueOf(this.defaultValue);
        }

        /**
         * Double.valueOf boxes on each call. The box is what equals compares, so Double.equals
         * semantics apply rather than primitive ==.
         */
        public Double getValue() {
            return Double.valueOf(this.value);
        }

        /**
         * Boxed comparison uses Double.equals, which compares bit patterns. Two NaN values
         * therefore count as equal, while 0.0 and -0.0 do not, the opposite of primitive == in
         * both cases. The range is compared after the flags, and adjustRange last.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FloatSetting)) {
                return false;
            }
            FloatSetting floatSetting = (FloatSetting) other;
            if (!Intrinsics.areEqual(this.libKey, floatSetting.libKey) || !Intrinsics.areEqual(this.key, floatSetting.key)) {
                return false;
            }
            Object value = getValue();
            Object value2 = floatSetting.getValue();
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = getDefaultValue();
            Object defaultValue2 = floatSetting.getDefaultValue();
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == floatSetting.isRealTime && this.isInteractive == floatSetting.isInteractive && Intrinsics.areEqual(this.range, floatSetting.range) && this.isRangeInverted == floatSetting.isRangeInverted && this.adjustRange == floatSetting.adjustRange;
        }

        /**
         * Double.hashCode is bits ^ (bits >>> 32) of doubleToLongBits, which agrees with equals:
         * 0.0 hashes to 0 and -0.0 to -2147483648. At the tail, the range hash weighs 961,
         * isRangeInverted 31 and adjustRange 1.
         */
        public int hashCode() {
            int hashCode = ((((((((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + getValue().hashCode()) * 31) + getDefaultValue().hashCode()) * 31) + (this.isRealTime ? 1 : 0)) * 31) + (this.isInteractive ? 1 : 0)) * 31) + this.range.hashCode()) * 31) + (this.isRangeInverted ? 1 : 0)) * 31;
            return hashCode + (this.adjustRange ? 1 : 0);
        }

        /**
         * append(double) uses Double.toString, so a value of 1 prints as 1.0. The range prints
         * through its own toString.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FloatSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(getValue().doubleValue());
            sb.append(", defaultValue=");
            sb.append(getDefaultValue().doubleValue());
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            sb.append(this.isInteractive);
            sb.append(", range=");
            sb.append(this.range);
            sb.append(", isRangeInverted=");
            sb.append(this.isRangeInverted);
            sb.append(", adjustRange=");
            return sb.append(this.adjustRange).append(')').toString();
        }

        /**
         * The range reference is stored without copying, so the same range object is shared with
         * the caller.
         */
        public FloatSetting(String libKey, String key, double value, double defaultValue, boolean isRealTime, boolean isInteractive, ClosedFloatingPointRange<Double> range, boolean isRangeInverted,
                boolean adjustRange) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
            this.range = range;
            this.isRangeInverted = isRangeInverted;
            this.adjustRange = adjustRange;
        }
    }

    /**
     * Integer kind backed by a list of Integer options beside the int value and defaultValue.
     */
    public static final class IntOptionsSetting extends Setting<Integer> {
        public final int defaultValue;
        public final int value;
        public final String key;
        public final String libKey;
        public final List<Integer> options;
        public final boolean isRealTime;
        public final boolean isInteractive;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        /**
         * options is compared last with List.equals, which is element-wise and order-sensitive.
         * Options [1, 2] and [2, 1] make otherwise identical settings unequal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof IntOptionsSetting)) {
                return false;
            }
            IntOptionsSetting intOptionsSetting = (IntOptionsSetting) other;
            if (!Intrinsics.areEqual(this.libKey, intOptionsSetting.libKey) || !Intrinsics.areEqual(this.key, intOptionsSetting.key)) {
                return false;
            }
            Object value = getValue();
            Object value2 = intOptionsSetting.getValue();
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = getDefaultValue();
            Object defaultValue2 = intOptionsSetting.getDefaultValue();
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == intOptionsSetting.isRealTime && this.isInteractive == intOptionsSetting.isInteractive && Intrinsics.areEqual(this.options, intOptionsSetting.options);
        }

        /**
         * Here options.hashCode() takes the weight-1 slot that a final flag fills in other kinds.
         * List.hashCode runs its own 31-fold from 1, so [1, 2] gives 31*(31*1+1)+2 = 994. options
         * must be non-null.
         */
        public int hashCode() {
            int hashCode = ((((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + getValue().hashCode()) * 31) + getDefaultValue().hashCode()) * 31) + (this.isRealTime ? 1 : 0)) * 31) + (this.isInteractive ? 1 : 0)) * 31;
            return hashCode + this.options.hashCode();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("IntOptionsSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(getValue().intValue());
            sb.append(", defaultValue=");
            sb.append(getDefaultValue().intValue());
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            sb.append(this.isInteractive);
            sb.append(", options=");
            return sb.append(this.options).append(')').toString();
        }

        /**
         * options is kept by reference, so later changes to the caller's list show up in equals,
         * hashCode and toString.
         */
        public IntOptionsSetting(String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, List<Integer> options) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
            this.options = options;
        }

        /**
         * Integer.valueOf may hand back a cached instance for small values. equals still compares
         * by value, so caching does not affect equality.
         */
        public Integer getDefaultValue() {
            return Integer.valueOf(this.defaultValue);
        }

        public Integer getValue() {
            return Integer.valueOf(this.value);
        }
    }

    /**
     * Integer kind bounded by an IntRange with isRangeInverted as its only extra flag. Unlike
     * FloatSetting, it has no adjustRange.
     */
    public static final class IntSetting extends Setting<Integer> {
        public final int defaultValue;
        public final String key;
        public final String libKey;
        public final IntRange range;
        public final boolean isRangeInverted;
        public final boolean isRealTime;
        public final boolean isInteractive;
        public final int value;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        public Integer getDefaultValue() {
            return Integer.valueOf(this.defaultValue);
        }

        public Integer getValue() {
            return Integer.valueOf(this.value);
        }

        /**
         * Same order as FloatSetting but ends with range and then isRangeInverted. Integer.equals
         * compares plain values, so there is no NaN or signed-zero case.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof IntSetting)) {
                return false;
            }
            IntSetting intSetting = (IntSetting) other;
            if (!Intrinsics.areEqual(this.libKey, intSetting.libKey) || !Intrinsics.areEqual(this.key, intSetting.key)) {
                return false;
            }
            Object value = getValue();
            Object value2 = intSetting.getValue();
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = getDefaultValue();
            Object defaultValue2 = intSetting.getDefaultValue();
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == intSetting.isRealTime && this.isInteractive == intSetting.isInteractive && Intrinsics.areEqual(this.range, intSetting.range) && this.isRangeInverted == intSetting.isRangeInverted;
        }

        /**
         * The range hash weighs 31 and isRangeInverted weighs 1.
         */
        public int hashCode() {
            int hashCode = ((((((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + getValue().hashCode()) * 31) + getDefaultValue().hashCode()) * 31) + (this.isRealTime ? 1 : 0)) * 31) + (this.isInteractive ? 1 : 0)) * 31) + this.range.hashCode()) * 31;
            return hashCode + (this.isRangeInverted ? 1 : 0);
        }

        /**
         * IntRange prints as first..last, so a range of 0 to 100 shows as range=0..100.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("IntSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(getValue().intValue());
            sb.append(", defaultValue=");
            sb.append(getDefaultValue().intValue());
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            sb.append(this.isInteractive);
            sb.append(", range=");
            sb.append(this.range);
            sb.append(", isRangeInverted=");
            return sb.append(this.isRangeInverted).append(')').toString();
        }

        /**
         * The range reference is stored as passed, without copying.
         */
        public IntSetting(String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, IntRange range, boolean isRangeInverted) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
            this.range = range;
            this.isRangeInverted = isRangeInverted;
        }
    }

    /**
     * String kind chosen from a list of String options. It has no value getters, so equals and
     * hashCode read the value and defaultValue fields directly.
     */
    public static final class StringOptionsSetting extends Setting<String> {
        public final String key;
        public final String libKey;
        public final List<String> options;
        public final String defaultValue;
        public final String value;
        public final boolean isRealTime;
        public final boolean isInteractive;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        /**
         * Intrinsics.areEqual treats two nulls as equal, so null value or defaultValue fields
         * match only each other here.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StringOptionsSetting)) {
                return false;
            }
            StringOptionsSetting stringOptionsSetting = (StringOptionsSetting) other;
            if (!Intrinsics.areEqual(this.libKey, stringOptionsSetting.libKey) || !Intrinsics.areEqual(this.key, stringOptionsSetting.key)) {
                return false;
            }
            Object value = this.value;
            Object value2 = stringOptionsSetting.value;
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = this.defaultValue;
            Object defaultValue2 = stringOptionsSetting.defaultValue;
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == stringOptionsSetting.isRealTime && this.isInteractive == stringOptionsSetting.isInteractive && Intrinsics.areEqual(this.options, stringOptionsSetting.options);
        }

        /**
         * Every field is dereferenced, so libKey, key, value, defaultValue and options must all be
         * non-null when this is called. options adds with weight 1 at the end.
         */
        public int hashCode() {
            int hashCode = ((((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + this.value.hashCode()) * 31) + this.defaultValue.hashCode()) * 31) + (this.isRealTime ? 1 : 0)) * 31) + (this.isInteractive ? 1 : 0)) * 31;
            return hashCode + this.options.hashCode();
        }

        /**
         * StringBuilder.append(String) writes the text null for a null value or defaultValue.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("StringOptionsSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(this.value);
            sb.append(", defaultValue=");
            sb.append(this.defaultValue);
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            sb.append(this.isInteractive);
            sb.append(", options=");
            return sb.append(this.options).append(')').toString();
        }

        /**
         * Both strings and the options list are stored as passed. There is no check linking value
         * to options.
         */
        public StringOptionsSetting(String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive, List<String> options) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
            this.options = options;
        }
    }

    /**
     * Free-text kind with no options or range. value and defaultValue are read straight from the
     * fields, as the class has no getters for them.
     */
    public static final class StringSetting extends Setting<String> {
        public final String key;
        public final String libKey;
        public final String defaultValue;
        public final String value;
        public final boolean isRealTime;
        public final boolean isInteractive;

        @Override // effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        @Override // effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        /**
         * A null value equals only another null value, and likewise for defaultValue. The two
         * flags are compared last.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StringSetting)) {
                return false;
            }
            StringSetting stringSetting = (StringSetting) other;
            if (!Intrinsics.areEqual(this.libKey, stringSetting.libKey) || !Intrinsics.areEqual(this.key, stringSetting.key)) {
                return false;
            }
            Object value = this.value;
            Object value2 = stringSetting.value;
            if (!Intrinsics.areEqual(value, value2)) {
                return false;
            }
            Object defaultValue = this.defaultValue;
            Object defaultValue2 = stringSetting.defaultValue;
            return Intrinsics.areEqual(defaultValue, defaultValue2) && this.isRealTime == stringSetting.isRealTime && this.isInteractive == stringSetting.isInteractive;
        }

        public int hashCode() {
            // A null value or defaultValue hashes as 0, as equals lets them be null.
            int hashCode = ((((((((this.libKey.hashCode() * 31) + this.key.hashCode()) * 31) + Objects.hashCode(this.value)) * 31) + Objects.hashCode(this.defaultValue)) * 31) + (this.isRealTime ? 1 : 0)) * 31;
            return hashCode + (this.isInteractive ? 1 : 0);
        }

        /**
         * Null strings print as the text null, matching the null-tolerant equals and hashCode.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("StringSetting(libKey=");
            sb.append(this.libKey);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", value=");
            sb.append(this.value);
            sb.append(", defaultValue=");
            sb.append(this.defaultValue);
            sb.append(", isRealTime=");
            sb.append(this.isRealTime);
            sb.append(", isInteractive=");
            return sb.append(this.isInteractive).append(')').toString();
        }

        /**
         * Either string may be null, since equals, hashCode and toString all handle it. libKey and
         * key may not be null, because hashCode dereferences them.
         */
        public StringSetting(String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
        }
    }

    /**
     * Neither constructor stores anything. All seven subclasses here call the marker form with
     * null, and the marker is ignored.
     */
    public Setting() {
    }

    // Marker constructor used by the subclasses.
    public Setting(DefaultConstructorMarker marker) {
    }

    /**
     * Each subclass returns its own final key field, so the result is fixed once the object is
     * built.
     */
    public abstract String getKey();

    /**
     * Together with getKey, the value returned here is compared and hashed first in every
     * subclass.
     */
    public abstract String getLibKey();

    /**
     * Every subclass returns a stored boolean. Nothing in this class derives it from other fields.
     */
    public abstract boolean isInteractive();

    /**
     * Like isInteractive, this is a plain stored flag in each subclass, and it takes part in
     * equality and hashing.
     */
    public abstract boolean isRealTime();
}
