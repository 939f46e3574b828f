/*
 * Observable delegate behind FloatSlider's isThumbVisible: each later assignment shows the text
 * thumb or makes it INVISIBLE, which keeps its layout space, while the base thumb is left as it
 * is.
 */
package com.velbero.app.feature.editor.ui.widget.slider;

import android.view.View;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ThumbVisibilityObserver extends ObservableProperty {
    public final FloatSlider slider;

    public ThumbVisibilityObserver(final Object o, final FloatSlider slider) {
        super(o);
        this.slider = slider;
    }

    @Override
    public void afterChange(final KProperty property, final Object oldValue, final Object newValue) {
        final boolean visible = (Boolean) newValue;
        this.slider.getThumbView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
