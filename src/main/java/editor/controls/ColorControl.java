/*
 * Connects a color picker to a color setting: each picker callback becomes a copy of the held
 * setting with the new color, which is then passed to the listener.
 */
package editor.controls;

import app.effects2.Setting.ColorSetting;

import com.velbero.app.feature.editor.ui.widget.ColorPicker;

public final class ColorControl implements Control<ColorSetting, Integer>, ColorPicker.ColorPickerListener {
    public final ColorSetting colorItem;
    public final ControlListener listener;

    @Override
    public ColorSetting toItem(Integer value) {
        return ColorSetting.copy$default(this.colorItem, null, null, value, 0, false, false, 59);
    }

    @Override
    public Integer toValue(ColorSetting item) {
        return item.getValue();
    }

    /**
     * Builds the same copy as toItem, but from an unboxed int.
     */
    public ColorSetting withColor(int color) {
        return ColorSetting.copy$default(this.colorItem, null, null, color, 0, false, false, 59);
    }

    @Override
    public ColorSetting getItem() {
        return this.colorItem;
    }

    public ColorControl(ColorSetting colorItem, ControlListener listener) {
        this.colorItem = colorItem;
        this.listener = listener;
    }

    @Override
    public void onColorChanged(int color) {
        // Colors picked along the way go to onValueChanged, while a selected color goes to
        // onValueStarted.
        ColorSetting newItem = this.withColor(color);
        this.listener.onValueChanged(newItem);
    }

    @Override
    public void onColorSelected(int color) {
        ColorSetting newItem = this.withColor(color);
        this.listener.onValueStarted(newItem);
    }
}
