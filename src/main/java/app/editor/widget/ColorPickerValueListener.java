/*
 * Slider listener that passes the color picker's current color to the picker's listener. Every
 * value change reports it as a selection, and the end of a drag reports it as a change. The slider
 * value is read as an integer, and the color itself comes from the picker.
 */
package app.editor.widget;

import com.velbero.app.feature.editor.ui.widget.ColorPicker;

import slider.AbstractSlider;

public final class ColorPickerValueListener implements AbstractSlider.SliderListener {

    public final ColorPicker picker;

    public ColorPickerValueListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged(
            AbstractSlider slider,
            Comparable value,
            boolean fromUser
    ) {
        int intValue = ((Number) value).intValue();
        ColorPicker.ColorPickerListener colorPickerListener = picker.getColorPickerListener();
        // With no listener attached, the event is dropped.
        if (colorPickerListener != null) {
            colorPickerListener.onColorSelected(picker.getColor());
        }
    }

    @Override
    public void onStopTracking(AbstractSlider slider) {
        ColorPicker.ColorPickerListener colorPickerListener = picker.getColorPickerListener();
        if (colorPickerListener != null) {
            // onColorChanged fires once per drag, when tracking stops, while onColorSelected fires
            // on each value change.
            colorPickerListener.onColorChanged(picker.getColor());
        }
    }

    @Override
    public void onStartTracking(AbstractSlider slider) {

    }
}
