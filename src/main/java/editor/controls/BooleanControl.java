/*
 * Maps a boolean setting onto a slider that runs from 0 to 1 in one step, turning slider positions
 * into copies of the held setting and back.
 */
package editor.controls;

import app.effects2.Setting.BooleanSetting;

import kotlin.math.MathKt;

public final class BooleanControl extends ControlBase<BooleanSetting> {
    public final BooleanSetting toggleItem;

    @Override
    public float getMaxValue() {
        return 1.0F;
    }

    @Override
    public float getMinValue() {
        return 0.0F;
    }

    @Override
    public int getStepCount() {
        return 1;
    }

    @Override
    public BooleanSetting toItem(Float value) {
        // Rounding splits the slider at its midpoint: 0.4 rounds to 0 and gives false, and 0.6
        // rounds to 1 and gives true, which the copy takes as its value.
        boolean newValue = MathKt.roundToInt(((Number) value).floatValue()) > 0;
        return BooleanSetting.copy$default(this.toggleItem, null, null, newValue, false, false, false, false, 123);
    }

    @Override
    public Float toValue(BooleanSetting item) {
        return item.getValue().booleanValue() ? 1.0F : 0.0F;
    }

    @Override
    public BooleanSetting getItem() {
        return this.toggleItem;
    }

    public BooleanControl(BooleanSetting toggleItem, ControlListener owner) {
        super(owner);
        this.toggleItem = toggleItem;
    }
}
