/*
 * A FloatSlider whose background is a NoFillView drawing bg_temp_slider in place of the default
 * fill rect, with the same 2 dp top padding; range, thumbs and scale come from FloatSlider
 * unchanged.
 */
package com.velbero.app.feature.editor.ui.widget.slider;

import android.content.Context;
import android.util.AttributeSet;

import com.velbero.app.R;

import app.gl2.GlUtilsKt;

import slider.FillView;
import slider.NoFillView;

public final class TempSlider extends FloatSlider {
    public TempSlider(final Context context, final AttributeSet set) {
        super(context, set, 0, 0);
    }

    @Override
    public FillView createBackgroundView() {
        final NoFillView backgroundResource = new NoFillView(this.getContext(), null, 0, 0, 14);
        backgroundResource.setBackgroundResource(R.drawable.bg_temp_slider);
        backgroundResource.setPadding(0, GlUtilsKt.dpToPx(2, backgroundResource.getContext()), 0, 0);
        return backgroundResource;
    }
}
