/*
 * Observable delegate behind FloatSlider's scaleDivisionsCount: after each assignment it passes
 * the new count to the slider's scale view. The starting value is never pushed, since afterChange
 * runs only on later sets.
 */
package com.velbero.app.feature.editor.ui.widget.slider;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ScaleDivisionsObserver extends ObservableProperty {
    public final FloatSlider slider;

    public ScaleDivisionsObserver(final Object o, final FloatSlider slider) {
        super(o);
        this.slider = slider;
    }

    @Override
    public void afterChange(final KProperty property, final Object oldValue, final Object newValue) {
        final int intValue = ((Number) newValue).intValue();
        this.slider.scaleView.setScaleDivisionsCount(intValue);
    }
}
