/*
 * Lets a slider choose among the integer options of a setting by index: the slider runs from the
 * first to the last option index, and positions map to options and back.
 */
package editor.controls;

import app.effects2.Setting.IntOptionsSetting;


import kotlin.math.MathKt;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import app.gl2.GlUtilsKt;

public final class DiscreteControl extends ControlBase<IntOptionsSetting> {
    public final IntOptionsSetting item;
    public final float minValue;
    public final float maxValue;
    public final int stepCount;

    @Override
    public IntOptionsSetting toItem(Float value) {
        float floatValue = ((Number) value).floatValue();
        // The position is rounded to the nearest index, so 1.6 picks options[2].
        Integer newValue = CollectionsKt.getOrNull(this.item.options, MathKt.roundToInt(floatValue));
        // When getOrNull yields null, the stored value is 0, which need not be one of the options.
        int option = newValue != null ? newValue.intValue() : 0;
        return IntOptionsSetting.copy$default(this.item, null, null, option, 0, false, false, null, 123);
    }

    @Override
    public Float toValue(IntOptionsSetting item) {
        // A value that is not among the options gets index -1 and is shown at position 0.
        int index = item.options.indexOf(item.getValue());
        return (float) (index < 0 ? 0 : index);
    }

    @Override
    public IntOptionsSetting getItem() {
        return this.item;
    }

    public DiscreteControl(IntOptionsSetting item, ControlListener listener) {
        super(listener);
        this.item = item;
        IntRange indices = CollectionsKt.getIndices(item.options);
        int first = indices.getFirst();
        this.minValue = first;
        int last = indices.getLast();
        this.maxValue = last;
        int segments = last - first;

        // Takes the largest number from 10 down to 2 that divides the index span as the step
        // count: 7 options give span 6, so 6 steps; 14 options give span 13, which nothing
        // divides, so 13 stays; a single option gives span 0, which 10 divides, so 10.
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
