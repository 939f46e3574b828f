/*
 * Drives a slider over an integer setting's range: the slider's bounds are the range ends, and
 * slider values are rounded and passed through clampToRange before they go into a copy of the
 * setting.
 */
package editor.controls;

import app.common.ShareEventFactory;

import app.effects2.Setting.IntSetting;

import kotlin.math.MathKt;

public final class RangeControl extends ControlBase<IntSetting> {
    public final IntSetting item;
    public final float minValue;
    public final float maxValue;
    public final int stepCount;

    @Override
    public IntSetting toItem(Float value) {
        float floatValue = ((Number) value).floatValue();
        // The position is first rounded to an int (4.5 gives 5), then passed with the item to
        // clampToRange before the copy is made.
        int clamped = ShareEventFactory.clampToRange(this.item, MathKt.roundToInt(floatValue));
        return IntSetting.copy$default(this.item, null, null, clamped, 0, false, false, null, false, 251);
    }

    @Override
    public Float toValue(IntSetting item) {
        return (float) ShareEventFactory.clampToRange(item, item.getValue());
    }

    @Override
    public IntSetting getItem() {
        return this.item;
    }

    public RangeControl(IntSetting item, ControlListener listener) {
        super(listener);
        this.item = item;
        kotlin.ranges.IntRange range = item.range;
        int first = range.getFirst();
        this.minValue = first;
        int last = range.getLast();
        this.maxValue = last;
        int segments = last - first;

        // The step count is the largest number from 10 down to 2 that divides the span: 0..100
        // gives 10, 0..9 gives 9, and a span with no such divisor, such as 13, is used as it is.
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
