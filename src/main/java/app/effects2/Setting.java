/*
 * Models the typed settings of an effect: the abstract Setting<T> gives every kind a key, a lib
 * key and real-time and interactive flags, and seven final subclasses add a value, its default and
 * kind-specific data such as a range or an option list. All fields are final, so a change is made
 * by building a new instance through a static copy, where a bitmask decides field by field whether
 * the old value is kept or the argument is taken. Each subclass's equals and hashCode cover
 * exactly the fields its toString prints, so two settings built from the same arguments compare
 * equal and hash alike.
 */
package app.effects2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;
import java.util.Objects;

/**
 * T is the boxed type of the value a subclass holds (Boolean, String, Integer or Double), though
 * the base declares no accessor for it; StringSetting and StringOptionsSetting expose their value
 * only through a public field, the others also through getValue.
 */
public abstract class Setting<T> {
    /**
     * Every subclass constructor calls this form with null; neither constructor does anything, as
     * the base holds no state.
     */
    public Setting(DefaultConstructorMarker marker) {}

    public Setting() {}

    /**
     * Each subclass returns its own final key field, and the final key() forwards here, so both
     * names always give the same string.
     */
    public abstract String getKey();

    /** getKey under the name the interactive gesture observer calls. */
    public final String key() {
        return getKey();
    }

    /**
     * Returns the libKey field, which sits beside key in every subclass, comes first in each
     * constructor's arguments and is the first field each equals compares.
     */
    public abstract String getLibKey();

    /**
     * Fixed at construction in every subclass and carried into a copy only when its mask has bit
     * 0x20 set.
     */
    public abstract boolean isInteractive();

    /**
     * Fixed at construction in every subclass and carried into a copy only when its mask has bit
     * 0x10 set.
     */
    public abstract boolean isRealTime();

    /**
     * Holds an on/off value with its default plus an isInverted flag, which within this class is
     * only passed through copy, equals, hashCode and toString.
     */
    public static final class BooleanSetting extends Setting<Boolean> {
        public final String key;
        public final String libKey;
        public final boolean defaultValue;
        public final boolean isInteractive;
        public final boolean isInverted;
        public final boolean isRealTime;
        public final boolean value;

        /**
         * Arguments come libKey first and key second, the reverse of the field order above; as
         * both are strings, swapping them at a call site still compiles but silently exchanges the
         * keys.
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

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        /**
         * Boxes the primitive field on each call; copy, equals, hashCode and toString all read the
         * value through this getter rather than the field.
         */
        public Boolean getValue() {
            return this.value;
        }

        public Boolean getDefaultValue() {
            return this.defaultValue;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static BooleanSetting copy$default(BooleanSetting setting, String libKey, String key, boolean value, boolean defaultValue, boolean isRealTime, boolean isInteractive, boolean isInverted, int mask) {
            // Forwards every argument unchanged, so its mask bits mean exactly what they mean in
            // copy.
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, isInverted, mask);
        }

        /**
         * Bits from low to high: 1 libKey, 2 key, 4 value, 8 defaultValue, 0x10 isRealTime, 0x20
         * isInteractive, 0x40 isInverted; higher bits are ignored. Mask 0x7B keeps everything but
         * value, so the result differs from setting only in the passed value, while mask 0 builds
         * purely from the arguments and ignores setting's fields.
         */
        public static BooleanSetting copy(BooleanSetting setting, String libKey, String key, boolean value, boolean defaultValue, boolean isRealTime, boolean isInteractive, boolean isInverted, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            // Unboxes through getValue, so a kept value is the primitive field of setting.
            boolean newValue = (mask & 4) != 0 ? setting.getValue().booleanValue() : value;
            boolean newDefaultValue = (mask & 8) != 0 ? setting.getDefaultValue().booleanValue() : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            boolean newIsInverted = (mask & 0x40) != 0 ? setting.isInverted : isInverted;
            // Runs after the field reads, so it is what throws for a null setting only when no
            // used bit is set; with any used bit, the read above already throws
            // NullPointerException.
            Objects.requireNonNull(setting);
            // Returns a new instance even when every bit is set; setting itself is never changed,
            // since all its fields are final.
            return new BooleanSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive, newIsInverted);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BooleanSetting)) {
                return false;
            }
            BooleanSetting booleanSetting = (BooleanSetting) obj;
            if (!Intrinsics.areEqual(this.libKey, booleanSetting.libKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, booleanSetting.key)) {
                return false;
            }
            if (getValue().booleanValue() != booleanSetting.getValue().booleanValue()) {
                return false;
            }
            if (getDefaultValue().booleanValue() != booleanSetting.getDefaultValue().booleanValue()) {
                return false;
            }
            if (isRealTime() != booleanSetting.isRealTime()) {
                return false;
            }
            if (isInteractive() != booleanSetting.isInteractive()) {
                return false;
            }
            return this.isInverted == booleanSetting.isInverted;
        }

        @Override
        public int hashCode() {
            // getValue().hashCode() is Boolean.hashCode, 1231 for true and 1237 for false, while
            // the three flags add 1 or 0. Taking libKey.hashCode()*31 + key.hashCode() as 0 for
            // the numbers, value true, default false and all flags false give 1231, then 39398,
            // 1221338, 37861478 and 1173705818, with no overflow. libKey and key must be non-null
            // here.
            return (((((this.libKey.hashCode() * 31 + this.key.hashCode()) * 31 + getValue().hashCode()) * 31 + getDefaultValue().hashCode()) * 31 + (isRealTime() ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0)) * 31 + (this.isInverted ? 1 : 0);
        }

        @Override
        public String toString() {
            // Value and default are printed unboxed, giving plain true or false; a null key or
            // libKey prints as null.
            StringBuilder builder = new StringBuilder("BooleanSetting(libKey=");
            builder.append(this.libKey);
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(getValue().booleanValue());
            builder.append(", defaultValue=");
            builder.append(getDefaultValue().booleanValue());
            builder.append(", isRealTime=");
            builder.append(isRealTime());
            builder.append(", isInteractive=");
            builder.append(isInteractive());
            builder.append(", isInverted=");
            return builder.append(this.isInverted).append(')').toString();
        }
    }

    /**
     * A free-text value with its default; unlike StringOptionsSetting, value and defaultValue may
     * be null without breaking hashCode, which hashes them through Objects.hashCode.
     */
    public static final class StringSetting extends Setting<String> {
        public final String key;
        public final String libKey;
        public final String defaultValue;
        public final boolean isInteractive;
        public final boolean isRealTime;
        public final String value;
        /** value under the name the effect settings panel's text input reads. */
        public final String text;

        /**
         * Same libKey-then-key argument order as BooleanSetting; the value argument is stored in
         * both value and text.
         */
        public StringSetting(String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.text = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
        }

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static StringSetting copy$default(StringSetting setting, String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive, int mask) {
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, mask);
        }

        /**
         * Six bits matter: 1 libKey, 2 key, 4 value, 8 defaultValue, 0x10 isRealTime, 0x20
         * isInteractive, with no seventh flag. Mask 0x3F returns an equal copy and 0x3B swaps in
         * only the new value, whose text follows it.
         */
        public static StringSetting copy(StringSetting setting, String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            // A kept value comes from the value field, not text; both hold the same string in any
            // case.
            String newValue = (mask & 4) != 0 ? setting.value : value;
            String newDefaultValue = (mask & 8) != 0 ? setting.defaultValue : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            // As in BooleanSetting, a null setting ends in NullPointerException whichever bits are
            // set.
            Objects.requireNonNull(setting);
            return new StringSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringSetting)) {
                return false;
            }
            StringSetting stringSetting = (StringSetting) obj;
            if (!Intrinsics.areEqual(getLibKey(), stringSetting.getLibKey())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, stringSetting.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, stringSetting.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.defaultValue, stringSetting.defaultValue)) {
                return false;
            }
            if (this.isRealTime != stringSetting.isRealTime) {
                return false;
            }
            return isInteractive() == stringSetting.isInteractive();
        }

        @Override
        public int hashCode() {
            // Objects.hashCode maps a null value or default to 0, so with both null the two middle
            // terms add nothing; libKey and key still have to be non-null.
            return ((((getLibKey().hashCode() * 31 + this.key.hashCode()) * 31 + Objects.hashCode(this.value)) * 31 + Objects.hashCode(this.defaultValue)) * 31 + (this.isRealTime ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("StringSetting(libKey=");
            builder.append(getLibKey());
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", defaultValue=");
            builder.append(this.defaultValue);
            builder.append(", isRealTime=");
            builder.append(this.isRealTime);
            builder.append(", isInteractive=");
            return builder.append(isInteractive()).append(')').toString();
        }
    }

    /**
     * Holds a string value with a list of option strings; the constructor does not check that
     * value or defaultValue appear in options, and it keeps the list reference as given.
     */
    public static final class StringOptionsSetting extends Setting<String> {
        public final String key;
        public final String libKey;
        public final String defaultValue;
        public final boolean isInteractive;
        public final boolean isRealTime;
        public final List<String> options;
        public final String value;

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

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static StringOptionsSetting copy$default(StringOptionsSetting setting, String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive, List options, int mask) {
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, options, mask);
        }

        /**
         * Seven bits: the six of StringSetting plus 0x40 for options. A kept options list is the
         * same reference as setting's, so the copy and the original share one list.
         */
        public static StringOptionsSetting copy(StringOptionsSetting setting, String libKey, String key, String value, String defaultValue, boolean isRealTime, boolean isInteractive, List options, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            String newValue = (mask & 4) != 0 ? setting.value : value;
            String newDefaultValue = (mask & 8) != 0 ? setting.defaultValue : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            List newOptions = (mask & 0x40) != 0 ? setting.options : options;
            Objects.requireNonNull(setting);
            return new StringOptionsSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive, newOptions);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringOptionsSetting)) {
                return false;
            }
            StringOptionsSetting stringOptionsSetting = (StringOptionsSetting) obj;
            if (!Intrinsics.areEqual(getLibKey(), stringOptionsSetting.getLibKey())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, stringOptionsSetting.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, stringOptionsSetting.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.defaultValue, stringOptionsSetting.defaultValue)) {
                return false;
            }
            if (this.isRealTime != stringOptionsSetting.isRealTime) {
                return false;
            }
            if (isInteractive() != stringOptionsSetting.isInteractive()) {
                return false;
            }
            return Intrinsics.areEqual(this.options, stringOptionsSetting.options);
        }

        @Override
        public int hashCode() {
            // Unlike StringSetting, value and defaultValue are hashed by a direct hashCode call,
            // so both must be non-null here, along with libKey, key and options.
            return (((((getLibKey().hashCode() * 31 + this.key.hashCode()) * 31 + this.value.hashCode()) * 31 + this.defaultValue.hashCode()) * 31 + (this.isRealTime ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0)) * 31 + this.options.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("StringOptionsSetting(libKey=");
            builder.append(getLibKey());
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", defaultValue=");
            builder.append(this.defaultValue);
            builder.append(", isRealTime=");
            builder.append(this.isRealTime);
            builder.append(", isInteractive=");
            builder.append(isInteractive());
            builder.append(", options=");
            return builder.append(this.options).append(')').toString();
        }
    }

    /**
     * An integer value with an IntRange and an inverted-range flag mirrored into two fields; the
     * constructor neither checks value against range nor clamps it.
     */
    public static final class IntSetting extends Setting<Integer> {
        public final String key;
        public final String libKey;
        public final int defaultValue;
        public final boolean isInteractive;
        /**
         * Always equal to isRangeInverted, as the constructor is its only assignment and sets both
         * from one argument; equals, hashCode, toString and copy read only isRangeInverted.
         */
        public final boolean reversed;
        public final boolean isRangeInverted;
        public final boolean isRealTime;
        public final IntRange range;
        public final int value;

        public IntSetting(String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, IntRange range, boolean isRangeInverted) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
            this.range = range;
            this.reversed = isRangeInverted;
            this.isRangeInverted = isRangeInverted;
        }

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        /** The value and the inverted-range flag under the names the interactive gesture observer reads. */
        public final Integer currentValue() {
            // Returns the same boxed value as getValue, since it simply calls it.
            return getValue();
        }

        public Integer getValue() {
            return this.value;
        }

        public Integer getDefaultValue() {
            return this.defaultValue;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static IntSetting copy$default(IntSetting setting, String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, IntRange range, boolean isRangeInverted, int mask) {
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, range, isRangeInverted, mask);
        }

        /**
         * Eight bits: 1 libKey, 2 key, 4 value, 8 defaultValue, 0x10 isRealTime, 0x20
         * isInteractive, 0x40 range, 0x80 isRangeInverted. Mask 0xFB keeps all but value; since
         * nothing checks range, a value of 120 copied into a setting whose range is 0..100 is
         * stored as is.
         */
        public static IntSetting copy(IntSetting setting, String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, IntRange range, boolean isRangeInverted, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            int newValue = (mask & 4) != 0 ? setting.getValue().intValue() : value;
            int newDefaultValue = (mask & 8) != 0 ? setting.getDefaultValue().intValue() : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            IntRange newRange = (mask & 0x40) != 0 ? setting.range : range;
            // The new instance's reversed field follows this chosen flag, because the constructor
            // fills both from it.
            boolean newIsRangeInverted = (mask & 0x80) != 0 ? setting.isRangeInverted : isRangeInverted;
            Objects.requireNonNull(setting);
            return new IntSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive, newRange, newIsRangeInverted);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IntSetting)) {
                return false;
            }
            IntSetting intSetting = (IntSetting) obj;
            if (!Intrinsics.areEqual(this.libKey, intSetting.libKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, intSetting.key)) {
                return false;
            }
            if (getValue().intValue() != intSetting.getValue().intValue()) {
                return false;
            }
            if (getDefaultValue().intValue() != intSetting.getDefaultValue().intValue()) {
                return false;
            }
            if (isRealTime() != intSetting.isRealTime()) {
                return false;
            }
            if (isInteractive() != intSetting.isInteractive()) {
                return false;
            }
            if (!Intrinsics.areEqual(this.range, intSetting.range)) {
                return false;
            }
            return this.isRangeInverted == intSetting.isRangeInverted;
        }

        @Override
        public int hashCode() {
            // getValue().hashCode() is Integer.hashCode, the int itself, and five multiplications
            // by 31 follow it, so a value of 7 contributes 7 * 28629151 = 200404057 before the
            // later terms are added.
            return ((((((this.libKey.hashCode() * 31 + this.key.hashCode()) * 31 + getValue().hashCode()) * 31 + getDefaultValue().hashCode()) * 31 + (isRealTime() ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0)) * 31 + this.range.hashCode()) * 31 + (this.isRangeInverted ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("IntSetting(libKey=");
            builder.append(this.libKey);
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(getValue().intValue());
            builder.append(", defaultValue=");
            builder.append(getDefaultValue().intValue());
            builder.append(", isRealTime=");
            builder.append(isRealTime());
            builder.append(", isInteractive=");
            builder.append(isInteractive());
            builder.append(", range=");
            builder.append(this.range);
            builder.append(", isRangeInverted=");
            return builder.append(this.isRangeInverted).append(')').toString();
        }
    }

    /**
     * An integer value with a list of integer options; neither the constructor nor copy checks
     * that value or defaultValue is among options.
     */
    public static final class IntOptionsSetting extends Setting<Integer> {
        public final String key;
        public final String libKey;
        public final int defaultValue;
        public final boolean isInteractive;
        public final boolean isRealTime;
        public final List<Integer> options;
        public final int value;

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

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        /** The value under the name the interactive gesture observer reads. */
        public final Integer currentValue() {
            return getValue();
        }

        public Integer getValue() {
            return this.value;
        }

        public Integer getDefaultValue() {
            return this.defaultValue;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static IntOptionsSetting copy$default(IntOptionsSetting setting, String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, List options, int mask) {
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, options, mask);
        }

        /**
         * Seven bits, with 0x40 choosing options; mask 0x7F returns a setting equal to the
         * original that shares its options list.
         */
        public static IntOptionsSetting copy(IntOptionsSetting setting, String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, List options, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            int newValue = (mask & 4) != 0 ? setting.getValue().intValue() : value;
            int newDefaultValue = (mask & 8) != 0 ? setting.getDefaultValue().intValue() : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            List newOptions = (mask & 0x40) != 0 ? setting.options : options;
            Objects.requireNonNull(setting);
            return new IntOptionsSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive, newOptions);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IntOptionsSetting)) {
                return false;
            }
            IntOptionsSetting intOptionsSetting = (IntOptionsSetting) obj;
            if (!Intrinsics.areEqual(this.libKey, intOptionsSetting.libKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, intOptionsSetting.key)) {
                return false;
            }
            if (getValue().intValue() != intOptionsSetting.getValue().intValue()) {
                return false;
            }
            if (getDefaultValue().intValue() != intOptionsSetting.getDefaultValue().intValue()) {
                return false;
            }
            if (isRealTime() != intOptionsSetting.isRealTime()) {
                return false;
            }
            if (isInteractive() != intOptionsSetting.isInteractive()) {
                return false;
            }
            return Intrinsics.areEqual(this.options, intOptionsSetting.options);
        }

        @Override
        public int hashCode() {
            // options enters last and is not multiplied, so with the other fields fixed the result
            // moves by exactly the list's own hashCode; an empty list adds 1.
            return (((((this.libKey.hashCode() * 31 + this.key.hashCode()) * 31 + getValue().hashCode()) * 31 + getDefaultValue().hashCode()) * 31 + (isRealTime() ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0)) * 31 + this.options.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("IntOptionsSetting(libKey=");
            builder.append(this.libKey);
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(getValue().intValue());
            builder.append(", defaultValue=");
            builder.append(getDefaultValue().intValue());
            builder.append(", isRealTime=");
            builder.append(isRealTime());
            builder.append(", isInteractive=");
            builder.append(isInteractive());
            builder.append(", options=");
            return builder.append(this.options).append(')').toString();
        }
    }

    /**
     * A double value with a closed double range and two flags, isRangeInverted and adjustRange,
     * which within this class are only passed through copy, equals, hashCode and toString.
     */
    public static final class FloatSetting extends Setting<Double> {
        public final String key;
        public final String libKey;
        public final boolean adjustRange;
        public final double defaultValue;
        public final boolean isInteractive;
        public final boolean isRangeInverted;
        public final boolean isRealTime;
        public final ClosedFloatingPointRange<Double> range;
        public final double value;

        public FloatSetting(String libKey, String key, double value, double defaultValue, boolean isRealTime, boolean isInteractive, ClosedFloatingPointRange<Double> range, boolean isRangeInverted, boolean adjustRange) {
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

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        /**
         * Returns a boxed Double, which equals then compares with Double.equals semantics instead
         * of ==.
         */
        public Double getValue() {
            return this.value;
        }

        public Double getDefaultValue() {
            return this.defaultValue;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static FloatSetting copy$default(FloatSetting setting, String libKey, String key, double value, double defaultValue, boolean isRealTime, boolean isInteractive, ClosedFloatingPointRange range, boolean isRangeInverted, boolean adjustRange, int mask) {
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, range, isRangeInverted, adjustRange, mask);
        }

        /**
         * Nine bits, the most of any kind: the eight of IntSetting plus 0x100 for adjustRange.
         * Mask 0x1FF keeps every field and 0x1FB replaces only value; 0xFF, the full mask for
         * IntSetting, takes adjustRange from the argument here.
         */
        public static FloatSetting copy(FloatSetting setting, String libKey, String key, double value, double defaultValue, boolean isRealTime, boolean isInteractive, ClosedFloatingPointRange range, boolean isRangeInverted, boolean adjustRange, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            double newValue = (mask & 4) != 0 ? setting.getValue().doubleValue() : value;
            double newDefaultValue = (mask & 8) != 0 ? setting.getDefaultValue().doubleValue() : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            ClosedFloatingPointRange newRange = (mask & 0x40) != 0 ? setting.range : range;
            boolean newIsRangeInverted = (mask & 0x80) != 0 ? setting.isRangeInverted : isRangeInverted;
            boolean newAdjustRange = (mask & 0x100) != 0 ? setting.adjustRange : adjustRange;
            Objects.requireNonNull(setting);
            return new FloatSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive, newRange, newIsRangeInverted, newAdjustRange);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FloatSetting)) {
                return false;
            }
            FloatSetting floatSetting = (FloatSetting) obj;
            if (!Intrinsics.areEqual(this.libKey, floatSetting.libKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, floatSetting.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(getValue(), floatSetting.getValue())) {
                return false;
            }
            if (!Intrinsics.areEqual(getDefaultValue(), floatSetting.getDefaultValue())) {
                return false;
            }
            if (isRealTime() != floatSetting.isRealTime()) {
                return false;
            }
            if (isInteractive() != floatSetting.isInteractive()) {
                return false;
            }
            if (!Intrinsics.areEqual(this.range, floatSetting.range)) {
                return false;
            }
            if (this.isRangeInverted != floatSetting.isRangeInverted) {
                return false;
            }
            return this.adjustRange == floatSetting.adjustRange;
        }

        @Override
        public int hashCode() {
            // Double.hashCode xors the two halves of doubleToLongBits, which agrees with the
            // equality above: 0.0 hashes to 0 and -0.0 to Integer.MIN_VALUE, just as the two
            // compare unequal.
            return (((((((this.libKey.hashCode() * 31 + this.key.hashCode()) * 31 + getValue().hashCode()) * 31 + getDefaultValue().hashCode()) * 31 + (isRealTime() ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0)) * 31 + this.range.hashCode()) * 31 + (this.isRangeInverted ? 1 : 0)) * 31 + (this.adjustRange ? 1 : 0);
        }

        @Override
        public String toString() {
            // Value and default are printed as doubles, so a whole number such as 2 appears as
            // 2.0.
            StringBuilder builder = new StringBuilder("FloatSetting(libKey=");
            builder.append(this.libKey);
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(getValue().doubleValue());
            builder.append(", defaultValue=");
            builder.append(getDefaultValue().doubleValue());
            builder.append(", isRealTime=");
            builder.append(isRealTime());
            builder.append(", isInteractive=");
            builder.append(isInteractive());
            builder.append(", range=");
            builder.append(this.range);
            builder.append(", isRangeInverted=");
            builder.append(this.isRangeInverted);
            builder.append(", adjustRange=");
            return builder.append(this.adjustRange).append(')').toString();
        }
    }

    /**
     * An int value with its default and no range or options; nothing in the class limits the int,
     * so any value is kept as given.
     */
    public static final class ColorSetting extends Setting<Integer> {
        public final String key;
        public final String libKey;
        public final int defaultValue;
        public final boolean isInteractive;
        public final boolean isRealTime;
        public final int value;

        public ColorSetting(String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive) {
            super(null);
            this.libKey = libKey;
            this.key = key;
            this.value = value;
            this.defaultValue = defaultValue;
            this.isRealTime = isRealTime;
            this.isInteractive = isInteractive;
        }

        @Override // app.effects2.Setting
        public String getLibKey() {
            return this.libKey;
        }

        @Override // app.effects2.Setting
        public String getKey() {
            return this.key;
        }

        public Integer getValue() {
            return this.value;
        }

        public Integer getDefaultValue() {
            return this.defaultValue;
        }

        @Override // app.effects2.Setting
        public boolean isRealTime() {
            return this.isRealTime;
        }

        @Override // app.effects2.Setting
        public boolean isInteractive() {
            return this.isInteractive;
        }

        // A set bit in mask keeps the matching field of setting; a clear bit takes the argument.
        /** The name the callers use for copy. */
        public static ColorSetting copy$default(ColorSetting setting, String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, int mask) {
            return copy(setting, libKey, key, value, defaultValue, isRealTime, isInteractive, mask);
        }

        /**
         * Six bits as in StringSetting; mask 0x3B keeps everything but value, replacing the value
         * while its default stays.
         */
        public static ColorSetting copy(ColorSetting setting, String libKey, String key, int value, int defaultValue, boolean isRealTime, boolean isInteractive, int mask) {
            String newLibKey = (mask & 1) != 0 ? setting.libKey : libKey;
            String newKey = (mask & 2) != 0 ? setting.key : key;
            int newValue = (mask & 4) != 0 ? setting.getValue().intValue() : value;
            int newDefaultValue = (mask & 8) != 0 ? setting.getDefaultValue().intValue() : defaultValue;
            boolean newIsRealTime = (mask & 0x10) != 0 ? setting.isRealTime : isRealTime;
            boolean newIsInteractive = (mask & 0x20) != 0 ? setting.isInteractive : isInteractive;
            Objects.requireNonNull(setting);
            return new ColorSetting(newLibKey, newKey, newValue, newDefaultValue, newIsRealTime, newIsInteractive);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColorSetting)) {
                return false;
            }
            ColorSetting colorSetting = (ColorSetting) obj;
            if (!Intrinsics.areEqual(this.libKey, colorSetting.libKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, colorSetting.key)) {
                return false;
            }
            if (getValue().intValue() != colorSetting.getValue().intValue()) {
                return false;
            }
            if (getDefaultValue().intValue() != colorSetting.getDefaultValue().intValue()) {
                return false;
            }
            if (isRealTime() != colorSetting.isRealTime()) {
                return false;
            }
            return isInteractive() == colorSetting.isInteractive();
        }

        @Override
        public int hashCode() {
            // Let c be (libKey.hashCode() * 31 + key.hashCode()) * 31. With value 255,
            // defaultValue 0, isRealTime true and isInteractive false, the result is ((c + 255) *
            // 961 + 1) * 31 = (c + 255) * 29791 + 31, wrapping on overflow.
            return ((((this.libKey.hashCode() * 31 + this.key.hashCode()) * 31 + getValue().hashCode()) * 31 + getDefaultValue().hashCode()) * 31 + (isRealTime() ? 1 : 0)) * 31 + (isInteractive() ? 1 : 0);
        }

        @Override
        public String toString() {
            // Value and default are printed as signed decimal ints, so a value with its top bit
            // set shows as a negative number.
            StringBuilder builder = new StringBuilder("ColorSetting(libKey=");
            builder.append(this.libKey);
            builder.append(", key=");
            builder.append(this.key);
            builder.append(", value=");
            builder.append(getValue().intValue());
            builder.append(", defaultValue=");
            builder.append(getDefaultValue().intValue());
            builder.append(", isRealTime=");
            builder.append(isRealTime());
            builder.append(", isInteractive=");
            return builder.append(isInteractive()).append(')').toString();
        }
    }
}
