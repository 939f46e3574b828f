/*
 * Observable property holding the color picker's mode that reconfigures the picker after each
 * assignment. Switching to SV first copies the hue picker's color into the SV picker. The picker
 * matching the mode is then enabled, the hue picker is shown only in HUE mode, and the switch
 * button's icon is swapped.
 */
package app.editor.widget;

import android.view.View;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.ColorPicker;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class HueModeBinder extends ObservableProperty<Object> {

    public final ColorPicker picker;

    public HueModeBinder(Object initialValue, ColorPicker picker) {
        super(initialValue);
        this.picker = picker;
    }

    @Override
    public void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        // Values must be PickerType, and anything else throws ClassCastException at this cast.
        ColorPicker.PickerType mode = (ColorPicker.PickerType) newValue;
        ColorPicker.PickerType oldMode = (ColorPicker.PickerType) oldValue;
        if (mode == ColorPicker.PickerType.SV) {
            // The color is copied before the SV picker is enabled, so it starts from the color the
            // hue picker showed.
            picker.svPicker.setColor(picker.huePicker.getColor());
        }
        picker.svPicker.setEnabled(mode == ColorPicker.PickerType.SV);
        picker.huePicker.setVisibility(mode == ColorPicker.PickerType.HUE ? View.VISIBLE : View.GONE);
        picker.huePicker.setEnabled(mode == ColorPicker.PickerType.HUE);
        // The icon depends only on whether the new mode is HUE.
        picker.switchButton.setImageResource(mode == ColorPicker.PickerType.HUE ? R.drawable.ic_sv_picker : R.drawable.ic_rbg_picker);
    }
}
