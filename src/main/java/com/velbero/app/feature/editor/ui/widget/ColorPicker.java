/*
 * Builds a color picker from two sliders in the same spot, a hue slider and an SV slider, plus a
 * square switch button in the bottom-end corner that flips between them. The current mode is a
 * Kotlin delegated property (a HueModeBinder constructed with PickerType.HUE) reached through the
 * reflected property reference in pickerTypeDelegates. getColor reads from the slider that matches
 * that mode, and setColor writes the same color into both. Slider changes go to listener objects
 * built with this picker, and colorPickerListener is a settable field for outside code.
 */
package com.velbero.app.feature.editor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbero.app.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.editor.widget.ColorPickerFloatListener;
import app.editor.widget.ColorPickerValueListener;
import app.editor.widget.HueModeBinder;

import slider.ColorSlider;
import slider.ColorSlider2;

public final class ColorPicker extends ConstraintLayout {
    /**
     * Holds the single KProperty describing pickerType, which is passed to the delegate on every
     * get and set; index 0 is its only entry.
     */
    public static final KProperty<Object>[] pickerTypeDelegates;
    public final ReadWriteProperty pickerTypeDelegate;
    public ColorPickerListener colorPickerListener;
    public ImageView switchButton;
    public ColorSlider2 svPicker;
    public ColorSlider huePicker;

    static {
        // Built once when the class loads and shared by every instance.
        final KProperty[] properties = new KProperty[1];
        final MutablePropertyReference1Impl pickerTypeProperty = new MutablePropertyReference1Impl(ColorPicker.class, "pickerType", "getPickerType()Lcom/velbero/app/feature/editor/ui/widget/ColorPicker$PickerType;", 0);
        properties[0] = Reflection.mutableProperty1(pickerTypeProperty);
        pickerTypeDelegates = properties;
    }

    public ColorPicker(final Context context, final AttributeSet set) {
        super(context, set, 0, 0);
        this.pickerTypeDelegate = new HueModeBinder(PickerType.HUE, this);
        final ColorPickerValueListener hueListener = new ColorPickerValueListener(this);
        final ColorPickerFloatListener svListener = new ColorPickerFloatListener(this);
        final int dimensionPixelSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_6);
        // The switch button is a grid_6 square with a quarter of that as padding on each side,
        // using integer division; e.g. 48 px gives 12 px of padding.
        final int padding = dimensionPixelSize / 4;
        (this.switchButton = new ImageView(this.getContext())).setBackgroundResource(R.drawable.bg_top_start_stroke_black);
        this.switchButton.setImageResource(R.drawable.ic_sv_picker);
        this.switchButton.setPadding(padding, padding, padding, padding);
        final ConstraintLayout.LayoutParams switchParams = new ConstraintLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        // 0 is ConstraintLayout's parent id, so the button is pinned to the parent's end and
        // bottom.
        switchParams.endToEnd = 0;
        switchParams.bottomToBottom = 0;
        this.addView(this.switchButton, switchParams);
        this.switchButton.setId(R.id.colorPickerSwitchButton);
        this.switchButton.setOnClickListener(view -> onSwitchButtonClick(this, view));
        this.svPicker = new ColorSlider2(this.getContext(), null, 0, 0, 14);
        // Width 0 with start and end constraints stretches the slider from the parent's start to
        // the switch button, and -2 is a WRAP_CONTENT height.
        final ConstraintLayout.LayoutParams svParams = new ConstraintLayout.LayoutParams(0, -2);
        svParams.startToStart = 0;
        svParams.endToStart = R.id.colorPickerSwitchButton;
        svParams.bottomToBottom = 0;
        this.addView(this.svPicker, svParams);
        // Both sliders use the same constraint slot, and the hue slider is added second, so it
        // draws above the SV slider where both are shown.
        this.huePicker = new ColorSlider(this.getContext(), null, 0, 0, 14);
        final ConstraintLayout.LayoutParams hueParams = new ConstraintLayout.LayoutParams(0, -2);
        hueParams.startToStart = 0;
        hueParams.endToStart = R.id.colorPickerSwitchButton;
        hueParams.bottomToBottom = 0;
        this.addView(this.huePicker, hueParams);
        this.huePicker.setSliderListener(hueListener);
        this.svPicker.setSliderListener(svListener);
    }

    public static void onSwitchButtonClick(final ColorPicker colorPicker, final View view) {
        PickerType pickerType;
        // Toggles the mode: HUE becomes SV and anything else becomes HUE, and the new value is
        // written through the delegate.
        if (colorPicker.getPickerType() == PickerType.HUE) {
            pickerType = PickerType.SV;
        }
        else {
            pickerType = PickerType.HUE;
        }
        colorPicker.setPickerType(pickerType);
    }

    private final PickerType getPickerType() {
        return (PickerType) this.pickerTypeDelegate.getValue(this, ColorPicker.pickerTypeDelegates[0]);
    }

    private final void setPickerType(final PickerType pickerType) {
        this.pickerTypeDelegate.setValue(this, ColorPicker.pickerTypeDelegates[0], pickerType);
    }

    public final int getColor() {
        if (this.getPickerType() == PickerType.HUE) {
            return this.huePicker.getColor();
        }
        return this.svPicker.getColor();
    }

    public final ColorPickerListener getColorPickerListener() {
        return this.colorPickerListener;
    }

    /**
     * Both sliders are set whatever the mode, so the inactive one already shows this color when
     * the user switches to it.
     */
    public final void setColor(final int color) {
        this.huePicker.setColor(color);
        this.svPicker.setColor(color);
    }

    public final void setColorPickerListener(final ColorPickerListener colorPickerListener) {
        this.colorPickerListener = colorPickerListener;
    }

    public interface ColorPickerListener
    {
        void onColorChanged(int argb);

        void onColorSelected(int argb);
    }

    public enum PickerType
    {
        HUE,
        SV
    }
}
