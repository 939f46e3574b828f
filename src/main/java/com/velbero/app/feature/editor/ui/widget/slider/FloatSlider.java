/*
 * A horizontal slider over a float range from minValue to maxValue (0 to 1 by default) that
 * overrides AbstractSlider's value, fraction and thumb hooks. The constructor stacks a full-width
 * spacer, a fill background, a tick scale over that background, a base thumb image, and a square
 * text thumb centred on the base thumb. updatePosition moves both thumbs by getValueInner times
 * the slidable width, prints the integer part of the value on the thumb, and sets how much of the
 * background is filled. Division count and thumb visibility are observable delegates whose change
 * hooks update the scale view and the thumb. Subclasses replace the background through
 * createBackgroundView.
 */
package com.velbero.app.feature.editor.ui.widget.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbero.app.R;

import app.gl2.GlUtilsKt;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import slider.AbstractSlider;
import slider.FillRectView;
import slider.FillView;
import slider.ScaleView;

import views.CoroutineScopes;

public class FloatSlider extends AbstractSlider {
    /**
     * Index 0 is scaleDivisionsCount and index 1 is isThumbVisible, and every delegate get and set
     * must pass the matching entry.
     */
    public static final KProperty<Object>[] delegates;
    /**
     * grid_6 in pixels: the thumb width removed from the slidable range, the distance the thumb is
     * raised, and, halved, the scale offset.
     */
    public final int edgeSize;
    public float maxValue;
    /**
     * Defaults to 0; min and max must differ, because fractionFromValue divides by their
     * difference and equal bounds give NaN or infinity.
     */
    public float minValue;
    public final ReadWriteProperty scaleDivisionsCountDelegate;
    public final ReadWriteProperty thumbVisibleDelegate;
    public FillView backgroundView;
    public ScaleView scaleView;
    public View baseThumbView;
    public View thumbView;

    static {
        final KProperty[] properties = new KProperty[2];
        final MutablePropertyReference1Impl scaleDivisionsProperty = new MutablePropertyReference1Impl(FloatSlider.class, "scaleDivisionsCount", "getScaleDivisionsCount()I", 0);
        properties[0] = Reflection.mutableProperty1(scaleDivisionsProperty);
        final MutablePropertyReference1Impl thumbVisibleProperty = new MutablePropertyReference1Impl(FloatSlider.class, "isThumbVisible", "isThumbVisible()Z", 0);
        properties[1] = Reflection.mutableProperty1(thumbVisibleProperty);
        delegates = properties;
    }

    public FloatSlider(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    @Override
    public Comparable valueFromFraction(final float fraction) {
        // Linear map from 0..1 onto min..max; e.g. min 0, max 100 and fraction 0.25 give 25.
        final float offset = (this.getMaxValue() - this.getMinValue()) * fraction;
        return this.getMinValue() + offset;
    }

    @Override
    public float fractionFromValue(final Comparable value) {
        // Inverse of valueFromFraction, so with min 0 and max 100, a value of 25 gives 0.25;
        // nothing clamps here, so out-of-range values give fractions outside 0..1.
        return (((Number) value).floatValue() - this.getMinValue()) / (this.getMaxValue() - this.getMinValue());
    }

    public FloatSlider(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.edgeSize = context.getResources().getDimensionPixelSize(R.dimen.grid_6);
        this.maxValue = 1.0f;
        // The delegate starts at 10, matching the count set directly on the scale view below,
        // because the observer runs only on later changes.
        final Integer defaultDivisions = 10;
        this.scaleDivisionsCountDelegate = new ScaleDivisionsObserver(defaultDivisions, this);
        final Boolean defaultThumbVisible = Boolean.TRUE;
        this.thumbVisibleDelegate = new ThumbVisibilityObserver(defaultThumbVisible, this);
        final int spacerHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_12);
        final int backgroundHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_6);
        // An empty spacer grid_12 high, pinned on all four sides, sets the slider's height, and
        // the background aligns to its bottom.
        final View view = new View(this.getContext());
        final ConstraintLayout.LayoutParams spacerParams = new ConstraintLayout.LayoutParams(0, spacerHeight);
        spacerParams.startToStart = 0;
        spacerParams.endToEnd = 0;
        spacerParams.bottomToBottom = 0;
        spacerParams.topToTop = 0;
        this.addView(view, spacerParams);
        this.backgroundView = this.createBackgroundView();
        final ConstraintLayout.LayoutParams backgroundParams = new ConstraintLayout.LayoutParams(0, backgroundHeight);
        backgroundParams.startToStart = 0;
        backgroundParams.endToEnd = 0;
        backgroundParams.bottomToBottom = 0;
        this.addView(this.backgroundView, backgroundParams);
        // The id lets the scale and the base thumb constrain to the background.
        this.backgroundView.setId(R.id.sliderBackgroundView);
        (this.scaleView = new ScaleView(this.getContext(), null, 0, 0, 14)).setScaleDivisionsCount(10);
        // Tick marks are inset by half the thumb width less 1 dp in pixels; e.g. an edgeSize of 48
        // px gives 24 px minus that one dp.
        this.scaleView.setScalePixelOffset(this.edgeSize / 2 - GlUtilsKt.dpToPx(1, this.scaleView.getContext()));
        // A 0-by-0 size with both pairs of constraints makes the scale fill the background's
        // bounds.
        final ConstraintLayout.LayoutParams scaleParams = new ConstraintLayout.LayoutParams(0, 0);
        scaleParams.startToStart = 0;
        scaleParams.endToEnd = 0;
        scaleParams.topToTop = R.id.sliderBackgroundView;
        scaleParams.bottomToBottom = R.id.sliderBackgroundView;
        this.addView(this.scaleView, scaleParams);
        final int thumbBaseSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_6);
        final int thumbSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.slider_thumb_size);
        final ImageView baseThumbView = new ImageView(this.getContext());
        baseThumbView.setImageResource(R.drawable.ic_slider_thumb);
        this.baseThumbView = baseThumbView;
        final ConstraintLayout.LayoutParams baseThumbParams = new ConstraintLayout.LayoutParams(thumbBaseSize, thumbBaseSize);
        baseThumbParams.topToTop = R.id.sliderBackgroundView;
        baseThumbParams.bottomToBottom = R.id.sliderBackgroundView;
        // The base thumb is laid out at the background's start edge and only ever moved by
        // translation in updatePosition.
        baseThumbParams.startToStart = R.id.sliderBackgroundView;
        baseThumbParams.topMargin = GlUtilsKt.dpToPx(2, this.getContext());
        this.addView(this.baseThumbView, baseThumbParams);
        this.baseThumbView.setId(R.id.baseSliderThumbView);
        final AppCompatTextView thumbView = new AppCompatTextView(this.getContext(), null);
        final TypedValue typedValue = new TypedValue();
        thumbView.getContext().getTheme().resolveAttribute(R.attr.textAppearanceBodyXS, typedValue, true);
        thumbView.setTextAppearance(typedValue.data);
        // Style 1 is Typeface.BOLD, and gravity 17 is Gravity.CENTER.
        thumbView.setTypeface(thumbView.getTypeface(), 1);
        thumbView.setBackgroundResource(R.drawable.bg_full_stroke_black);
        thumbView.setGravity(17);
        thumbView.setText("0");
        this.setThumbView(thumbView);
        // Constraints ignore translation, so the text thumb is centred on the base thumb's
        // laid-out spot, and updatePosition must translate both views by the same amount.
        final ConstraintLayout.LayoutParams thumbParams = new ConstraintLayout.LayoutParams(thumbSize, thumbSize);
        thumbParams.topToTop = R.id.baseSliderThumbView;
        thumbParams.bottomToBottom = R.id.baseSliderThumbView;
        thumbParams.startToStart = R.id.baseSliderThumbView;
        thumbParams.endToEnd = R.id.baseSliderThumbView;
        this.addView(this.getThumbView(), thumbParams);
    }

    @Override
    public Float getDefaultValue() {
        return 0.0f;
    }

    @Override
    public Float getMaxValue() {
        return this.maxValue;
    }

    @Override
    public Float getMinValue() {
        return this.minValue;
    }

    public final int getScaleDivisionsCount() {
        return ((Number) this.scaleDivisionsCountDelegate.getValue(this, FloatSlider.delegates[0])).intValue();
    }

    @Override
    public int getSlidingPixelWidth() {
        // Removing the thumb width lets the thumb end flush with the far edge at fraction 1; e.g.
        // a 1080 px width with edgeSize 48 gives 1032, and before measurement the result is
        // negative.
        return this.getMeasuredWidth() - this.edgeSize;
    }

    @Override
    public View getThumbView() {
        final View thumbView = this.thumbView;
        if (thumbView != null) {
            return thumbView;
        }
        return null;
    }

    public void setMaxValue(final float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(final float minValue) {
        this.minValue = minValue;
    }

    public final void setScaleDivisionsCount(final int count) {
        this.scaleDivisionsCountDelegate.setValue(this, FloatSlider.delegates[0], count);
    }

    @Override
    public void setThumbView(final View thumbView) {
        this.thumbView = thumbView;
    }

    public final void setThumbVisible(final boolean visible) {
        this.thumbVisibleDelegate.setValue(this, FloatSlider.delegates[1], visible);
    }

    @Override
    public void updatePosition() {
        int direction;
        // Layout direction 1 is RTL, where the thumbs move toward negative x.
        if (1 == this.getLayoutDirection()) {
            direction = -1;
        }
        else {
            direction = 1;
        }
        // E.g. an inner value of 0.5 with a sliding width of 1032 moves both thumbs 516 px, or
        // -516 px in RTL.
        this.baseThumbView.setTranslationX(this.getValueInner() * this.getSlidingPixelWidth() * direction);
        this.getThumbView().setTranslationX(this.getValueInner() * this.getSlidingPixelWidth() * direction);
        ((TextView) this.getThumbView()).setText(String.valueOf((int) ((Number) this.getValue()).floatValue()));
        final FillView backgroundView = this.backgroundView;
        final float value = ((Number) this.getValue()).floatValue();
        // Nothing is filled at the minimum, the whole width at the maximum, else up to the thumb
        int fillSize = 0;
        // These are exact float comparisons, so only values exactly equal to a bound take the
        // first two cases.
        if (value != this.getMinValue()) {
            if (value == this.getMaxValue()) {
                fillSize = this.getWidth();
            }
            else if (direction < 0) {
                // In RTL the fill is measured from the right edge: the width minus the base
                // thumb's x from getLocation.
                fillSize = this.getWidth() - CoroutineScopes.getLocation(this.baseThumbView).x;
            }
            else {
                fillSize = CoroutineScopes.getLocation(this.baseThumbView).x;
            }
        }
        backgroundView.setFillSize(fillSize);
    }

    @Override
    public void animateThumbUp() {
        final View thumbView = this.getThumbView();
        // A view Animation and a property animation could both move the thumb, so the first is
        // cleared to leave only this translation.
        if (thumbView.getAnimation() != null) {
            thumbView.clearAnimation();
        }
        thumbView.animate().translationY(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(150L);
    }

    @Override
    public void animateThumbDown() {
        final View thumbView = this.getThumbView();
        if (thumbView.getAnimation() != null) {
            thumbView.clearAnimation();
        }
        // Raises the text thumb edgeSize pixels (negative Y) over 150 ms, while animateThumbUp
        // returns it to 0.
        thumbView.animate().translationY(-(float) this.edgeSize).setInterpolator(new AccelerateInterpolator()).setDuration(150L);
    }

    /**
     * Called from the constructor before any subclass fields are initialised, so overrides must
     * not rely on their own instance fields.
     */
    public FillView createBackgroundView() {
        final FillRectView fillRectView = new FillRectView(this.getContext(), null, 0, 0, 14);
        fillRectView.setBackgroundResource(R.drawable.bg_top_stroke_black);
        // A 2 dp top padding matches the base thumb's 2 dp top margin.
        fillRectView.setPadding(0, GlUtilsKt.dpToPx(2, fillRectView.getContext()), 0, 0);
        return fillRectView;
    }
}
