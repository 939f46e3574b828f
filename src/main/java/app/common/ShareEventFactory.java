package app.common;

import app.effects2.Setting;
import kotlin.ranges.RangesKt;

/**
 * Value helpers of the effect setting controls.
 */
public final class ShareEventFactory {
    private ShareEventFactory() {
    }

    /** Slider units per setting unit: -1 when the setting's range is shown inverted, else 1. */
    public static float scaleOf(Setting.FloatSetting item) {
        return item.isRangeInverted ? -1.0F : 1.0F;
    }

    /** The value held within the setting's range. */
    public static double clampToRange(Setting.FloatSetting item, double value) {
        return RangesKt.coerceIn(Double.valueOf(value), item.range).doubleValue();
    }

    /** The value held within the setting's range. */
    public static int clampToRange(Setting.IntSetting item, int value) {
        return RangesKt.coerceIn(value, item.range);
    }

    /** Position of the setting's value among its options, -1 when it is none of them. */
    public static int indexOfValue(Setting.StringOptionsSetting item) {
        return item.options.indexOf(item.value);
    }
}
