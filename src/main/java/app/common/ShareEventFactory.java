package app.common;

import app.effects2.Setting;
import kotlin.ranges.RangesKt;

/**
 * Value helpers of the effect setting controls.
 */
public final class ShareEventFactory {
    private ShareEventFactory() {
    }

    /** Slider units per setting unit: 100 when the setting's range is adjusted for display, else 1. */
    public static float scaleOf(Setting.FloatSetting item) {
        return item.adjustRange ? 100.0F : 1.0F;
    }

    /** The same scale, for the value shown in the settings list. */
    public static float displayScale(Setting.FloatSetting item) {
        return scaleOf(item);
    }

    /** The value shown in the settings list, held within the range as the slider holds it. */
    public static double normalizedValue(Setting.FloatSetting item, double value) {
        return clampToRange(item, value);
    }

    /** The value shown in the settings list, held within the range as the slider holds it. */
    public static int displayValue(Setting.IntSetting item, int value) {
        return clampToRange(item, value);
    }

    /** The option the settings list shows as selected. */
    public static int selectedIndex(Setting.StringOptionsSetting item) {
        return indexOfValue(item);
    }

    /** The value held within the setting's range. */
    public static double clampToRange(Setting.FloatSetting item, double value) {
        return RangesKt.coerceIn(Double.valueOf(value), item.range).doubleValue();
    }

    /** The value held within the setting's range. */
    public static int clampToRange(Setting.IntSetting item, int value) {
        return RangesKt.coerceIn(value, item.range);
    }

    /** The setting with its value set back to its default value; a setting kind without a default is kept as it is. */
    public static Setting<?> resetValue(Setting<?> setting) {
        if (setting instanceof Setting.BooleanSetting) {
            Setting.BooleanSetting s = (Setting.BooleanSetting) setting;
            return Setting.BooleanSetting.copy$default(s, null, null, s.defaultValue, false, false, false, false, 0x7B);
        } else if (setting instanceof Setting.StringSetting) {
            Setting.StringSetting s = (Setting.StringSetting) setting;
            return Setting.StringSetting.copy$default(s, null, null, s.defaultValue, null, false, false, 0x7B);
        } else if (setting instanceof Setting.StringOptionsSetting) {
            Setting.StringOptionsSetting s = (Setting.StringOptionsSetting) setting;
            return Setting.StringOptionsSetting.copy$default(s, null, null, s.defaultValue, null, false, false, null, 0x7B);
        } else if (setting instanceof Setting.IntSetting) {
            Setting.IntSetting s = (Setting.IntSetting) setting;
            return Setting.IntSetting.copy$default(s, null, null, s.defaultValue, 0, false, false, null, false, 0xFB);
        } else if (setting instanceof Setting.IntOptionsSetting) {
            Setting.IntOptionsSetting s = (Setting.IntOptionsSetting) setting;
            return Setting.IntOptionsSetting.copy$default(s, null, null, s.defaultValue, 0, false, false, null, 0x7B);
        } else if (setting instanceof Setting.FloatSetting) {
            Setting.FloatSetting s = (Setting.FloatSetting) setting;
            return Setting.FloatSetting.copy$default(s, null, null, s.defaultValue, 0.0, false, false, null, false, false, 0x1FB);
        } else if (setting instanceof Setting.ColorSetting) {
            Setting.ColorSetting s = (Setting.ColorSetting) setting;
            return Setting.ColorSetting.copy$default(s, null, null, s.defaultValue, 0, false, false, 0x7B);
        }
        return setting;
    }

    /** The setting with its value multiplied by factor, held within the setting's range. */
    public static Setting.FloatSetting scaled(Setting.FloatSetting item, float factor) {
        return Setting.FloatSetting.copy$default(item, null, null, clampToRange(item, item.value * factor), 0.0, false, false, null, false, false, 0x1FB);
    }

    /** Position of the setting's value among its options, -1 when it is none of them. */
    public static int indexOfValue(Setting.StringOptionsSetting item) {
        return item.options.indexOf(item.value);
    }
}
