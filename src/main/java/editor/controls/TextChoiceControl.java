/*
 * Lets a slider choose among a setting's string options by index, with the slider spanning the
 * first to the last option index; each position becomes a copy of the setting that holds that
 * option.
 */
package editor.controls;

import app.common.ShareEventFactory;

import app.effects2.Setting.StringOptionsSetting;


import kotlin.math.MathKt;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import app.gl2.GlUtilsKt;

public final class TextChoiceControl extends ControlBase<StringOptionsSetting> {
    public final StringOptionsSetting item;
    public final float minValue;
    public final float maxValue;
    public final int stepCount;

    @Override
    public StringOptionsSetting toItem(Float value) {
        float floatValue = ((Number) value).floatValue();
        String newValue = CollectionsKt.getOrNull(this.item.options, MathKt.roundToInt(floatValue));
        // A rounded position outside the options, as with an empty list, stores the empty string
        // as the value.
        String option = newValue == null ? "" : newValue;
        return StringOptionsSetting.copy$default(this.item, null, null, option, null, false, false, null, 123);
    }

    @Override
    public Float toValue(StringOptionsSetting item) {
        // The current value's index comes from indexOfValue, and a negative index puts the slider
        // at position 0.
        int index = ShareEventFactory.indexOfValue(item);
        return (float) (index < 0 ? 0 : index);
    }

    @Override
    public StringOptionsSetting getItem() {
        return this.item;
    }

    public TextChoiceControl(StringOptionsSetting item, ControlListener listener) {
        super(listener);
        this.item = item;
        IntRange indices = CollectionsKt.getIndices(item.options);
        int first = indices.getFirst();
        this.minValue = first;
        int last = indices.getLast();
        this.maxValue = last;
        int segments = last - first;

        // This is the same step search the other index-based controls use: two options give span
        // 1, which no number from 10 to 2 divides, so the step count stays 1; a single option
        // gives span 0, which 10 divides, so 10.
        for (int i = 10; 1 < i; --i) {
            if (segments % i == 0) {
                segments = i;
                break;
            }
        }

        this.stepCount = segments;
    }

    @Override
    public float getMaxValue() {
        return this.maxValue;
    }

    @Override
    public float getMinValue() {
        return this.minValue;
    }

    @Override
    public int getStepCount() {
        return this.stepCount;
    }
}
