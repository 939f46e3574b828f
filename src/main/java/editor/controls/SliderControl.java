/*
 * Maps a float setting onto a slider shown in scaled units: the range ends are multiplied by the
 * setting's scale, and slider values are divided by it again before the item is rebuilt and
 * clamped.
 */
package editor.controls;

import app.common.ShareEventFactory;

import app.effects2.Setting.FloatSetting;

public final class SliderControl extends ControlBase<FloatSetting> {
    public final FloatSetting item;
    public final float scale;
    public final float minValue;
    public final float maxValue;
    public final int stepCount;

    public SliderControl(FloatSetting item, ControlListener listener) {
        super(listener);
        this.item = item;
        this.scale = ShareEventFactory.scaleOf(item);
        this.minValue = (float) ((Number) item.range.getStart()).doubleValue() * this.scale;
        this.maxValue = (float) ((Number) item.range.getEndInclusive()).doubleValue() * this.scale;
        // The scaled span is counted in hundredths and truncated to an int, so a scaled range of 0
        // to 1 gives 100 before the divisor search, which turns that into 10 steps.
        int segments = (int) ((this.maxValue - this.minValue) * 100);

        // Largest divisor from 10 down to 2 becomes the step count
        for (int i = 10; 1 < i; --i) {
            if (segments % i == 0) {
                segments = i;
                break;
            }
        }

        this.stepCount = segments;
    }

    @Override
    public FloatSetting toItem(Float value) {
        // Going through the float's decimal string keeps the value as it prints, so 0.1f becomes
        // 0.1 rather than 0.10000000149..., before it is divided by the scale and clamped.
        double newValue = Double.parseDouble(String.valueOf(((Number) value).floatValue()));
        double clamped = ShareEventFactory.clampToRange(this.item, newValue / this.scale);
        return FloatSetting.copy$default(this.item, null, null, clamped, 0.0, false, false, null, false, false, 507);
    }

    @Override
    public Float toValue(FloatSetting item) {
        return (float) ShareEventFactory.clampToRange(item, item.getValue()) * this.scale;
    }

    @Override
    public FloatSetting getItem() {
        return this.item;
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
