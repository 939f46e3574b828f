/*
 * A hue picker built on the drag slider. The constructor assembles the track: a hue gradient
 * strip, fillers at both ends, a scale, the thumb, and a colored square behind the thumb that
 * shows the chosen color. The slider value runs from 0 to 360 and is linearly tied to the
 * fraction. The shown hue is 360 minus that value, so the left end of the strip is red at hue 360
 * and the colors run through magenta, blue, cyan, green and yellow back to red. updatePosition
 * moves the thumb and the color square together and repaints the square. The animate methods lift
 * the square above the thumb while a drag is active and drop it back afterward.
 */
package slider;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gl2.GlUtilsKt;

import com.velbero.app.R;

import locale.RtlSupport;

public final class ColorSlider extends AbstractSlider {
    /**
     * This is the thumb width in pixels. It sets both the slidable distance and the margins that
     * line the gradient up with the thumb centre's travel.
     */
    public final int thumbWidth;
    /**
     * This buffer is reused by hueToColor, which rewrites only index 0, so saturation and
     * brightness always stay at 1.
     */
    public final float[] hsvBuffer = new float[]{1.0F, 1.0F, 1.0F};

    @Nullable
    public View thumbView;
    public View colorLayer;

    /**
     * Returns selected [Color]
     */
    public final int getColor() {
        // For example, a fraction of 0.25 gives a value of (int)(0.25 * 360) = 90, and so a hue of
        // 270.
        int hue = 360 - ((Number) getValue()).intValue();
        return this.hueToColor(hue);
    }

    public final void setColor(int color) {
        float[] tmpHsv = new float[]{1.0F, 1.0F, 1.0F};
        Color.colorToHSV(color, tmpHsv);
        // Only the hue is kept, truncated to an int. A hue of 119.7 gives 119, then a value of 241
        // and a fraction of about 0.669. Saturation and brightness are discarded.
        setValue(360 - (int) tmpHsv[0]);
    }

    /**
     * Bits 4 and 8 of {@code defaultsMask} replace {@code defStyleAttr} and {@code defStyleRes} with 0.
     */
    public ColorSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,
                       int defaultsMask) {
        // The attrs argument is not forwarded; the superclass constructor receives null for it.
        super(context, (AttributeSet) null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr,
                (defaultsMask & 8) != 0 ? 0 : defStyleRes);
        this.thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.grid_6);
        int spacerHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_12);
        int backgroundHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_6);
        boolean rtl = RtlSupport.isRtl();
        // This full-width view has a fixed grid_12 height and is constrained to all four parent
        // edges.
        View spacerView = (new View(this.getContext()));
        ConstraintLayout.LayoutParams spacerParams = new ConstraintLayout.LayoutParams(0, spacerHeight);
        spacerParams.startToStart = 0;
        spacerParams.endToEnd = 0;
        spacerParams.bottomToBottom = 0;
        spacerParams.topToTop = 0;
        this.addView(spacerView, spacerParams);


        ShapeDrawable blackBase = (new ShapeDrawable(new RectShape()));
        blackBase.getPaint().setColor(-16777216);

        GradientDrawable hueGradient = new GradientDrawable();
        // Right-to-left layouts reverse the gradient, so the colors follow the thumb, which also
        // moves in reverse there.
        hueGradient.setOrientation((rtl ?
                GradientDrawable.Orientation.RIGHT_LEFT :
                GradientDrawable.Orientation.LEFT_RIGHT));
        // Shape 0 is GradientDrawable.RECTANGLE.
        hueGradient.setShape(0);
        // Read from left to right, these stops step the hue down from 360 to 0 in steps of 60,
        // which matches the hue of 360 minus the value that getColor uses.
        hueGradient.setColors(new int[]{
                Color.rgb(255, 0, 0),
                Color.rgb(255, 0, 255),
                Color.rgb(0, 0, 255),
                Color.rgb(0, 255, 255),
                Color.rgb(0, 255, 0),
                Color.rgb(255, 255, 0),
                Color.rgb(255, 0, 0)
        });

        LayerDrawable backgroundLayers = new LayerDrawable(
                new Drawable[]{(Drawable) blackBase, (Drawable) hueGradient});
        // The gradient layer is pushed down by 2 dp, so a 2 dp strip of the base layer shows above
        // it.
        backgroundLayers.setLayerInsetTop
                (1, GlUtilsKt.dpToPx(2, this.getContext()));

        View backgroundView = (new View(this.getContext()));
        backgroundView.setBackground((Drawable) backgroundLayers);

        ConstraintLayout.LayoutParams backgroundParams = new ConstraintLayout.LayoutParams(0, backgroundHeight);

        backgroundParams.startToStart = 0;
        backgroundParams.endToEnd = 0;
        backgroundParams.bottomToBottom = 0;
        // The strip starts and ends half a thumb in from each edge, less 1 dp, so that it spans
        // the path of the thumb's centre between fraction 0 and 1.
        backgroundParams.setMarginStart((this.thumbWidth / 2) - GlUtilsKt.dpToPx(1, this.getContext()));
        backgroundParams.setMarginEnd((this.thumbWidth / 2) - GlUtilsKt.dpToPx(1, this.getContext()));

        this.addView(backgroundView, backgroundParams);
        backgroundView.setId(R.id.sliderBackgroundView);

        // This filler covers the gap before the strip's start margin, running from a pinkish red
        // into the strip's starting red.
        GradientDrawable startGradient = new GradientDrawable();
        startGradient.setOrientation((rtl ?
                GradientDrawable.Orientation.RIGHT_LEFT :
                GradientDrawable.Orientation.LEFT_RIGHT));
        startGradient.setShape(0);
        startGradient.
                setColors(new int[]{Color.rgb(255, 14, 87), Color.rgb(255, 0, 0)});
        View startView = (new View(this.getContext()));
        LayerDrawable startLayers = new LayerDrawable(
                new Drawable[]{(Drawable) blackBase, (Drawable) startGradient});
        startLayers.setLayerInsetTop
                (1, GlUtilsKt.dpToPx(2, startView.getContext()));
        startView.setBackground((Drawable) startLayers);
        // A size of 0 means match constraints, so the filler stretches from the parent's start to
        // the strip's start and takes the strip's height.
        ConstraintLayout.LayoutParams startParams = new ConstraintLayout.LayoutParams(0, 0);
        startParams.startToStart = 0;
        startParams.endToStart = R.id.sliderBackgroundView;
        startParams.topToTop = R.id.sliderBackgroundView;
        startParams.bottomToBottom = R.id.sliderBackgroundView;
        this.addView(startView, startParams);
        // This filler covers the gap after the strip, from red into orange, and is constrained
        // between the strip's end and the parent's end.
        GradientDrawable endGradient = new GradientDrawable();
        endGradient.setOrientation((rtl ?
                GradientDrawable.Orientation.RIGHT_LEFT :
                GradientDrawable.Orientation.LEFT_RIGHT));
        endGradient.setShape(0);
        endGradient.
                setColors(new int[]{Color.rgb(255, 0, 0), Color.rgb(254, 113, 11)});
        View endView = (new View(this.getContext()));
        LayerDrawable endLayers = new LayerDrawable(
                new Drawable[]{(Drawable) blackBase, (Drawable) endGradient});
        endLayers.setLayerInsetTop
                (1, GlUtilsKt.dpToPx(2, endView.getContext()));
        endView.setBackground((Drawable) endLayers);
        ConstraintLayout.LayoutParams endParams = new ConstraintLayout.LayoutParams(0, 0);

        endParams.endToEnd = 0;
        endParams.startToEnd = R.id.sliderBackgroundView;
        endParams.topToTop = R.id.sliderBackgroundView;
        endParams.bottomToBottom = R.id.sliderBackgroundView;
        this.addView(endView, endParams);
        ScaleView scaleView =
                (new ScaleView(this.getContext(), (AttributeSet) null
                        , 0, 0, 14));
        scaleView.setScaleDivisionsCount(1);
        // The scale uses the same offset as the strip margins, so its ends line up with the
        // gradient.
        scaleView.setScalePixelOffset((this.thumbWidth / 2) - GlUtilsKt.dpToPx(1, scaleView.getContext()));
        ConstraintLayout.LayoutParams scaleParams = new ConstraintLayout.LayoutParams(0, 0);


        scaleParams.startToStart = 0;
        scaleParams.endToEnd = 0;
        scaleParams.topToTop = R.id.sliderBackgroundView;
        scaleParams.bottomToBottom = R.id.sliderBackgroundView;
        this.addView(scaleView, scaleParams);
        int thumbSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.grid_6);
        int colorLayerSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.slider_thumb_size);
        ImageView thumbImage = (new ImageView(this.getContext()));
        thumbImage.setImageResource(R.drawable.ic_slider_thumb);
        this.setThumbView((View) thumbImage);
        View thumb = this.getThumbView();
        ConstraintLayout.LayoutParams thumbParams = new ConstraintLayout.LayoutParams(thumbSize, thumbSize);
        thumbParams.topToTop = R.id.sliderBackgroundView;
        thumbParams.bottomToBottom = R.id.sliderBackgroundView;
        // The thumb is pinned to the parent's start, so its position along the track comes only
        // from the translationX set in updatePosition.
        thumbParams.startToStart = 0;
        thumbParams.topMargin = GlUtilsKt.dpToPx(2, this.getContext());
        this.addView(thumb, thumbParams);
        this.getThumbView().setId(R.id.baseSliderThumbView);
        // This reads the value before any setValue call, when the fraction is still 0, so the
        // square starts at hue 360, which is red.
        int hue = 360 - ((Number) this.getValue()).intValue();

        FrameLayout colorFrame = new FrameLayout(this.getContext());
        colorFrame.setBackgroundColor(hueToColor(hue));
        this.colorLayer = (View) colorFrame;
        ConstraintLayout.LayoutParams colorLayerParams = new ConstraintLayout.LayoutParams(colorLayerSize,
                colorLayerSize);

        colorLayerParams.topToTop = R.id.baseSliderThumbView;
        colorLayerParams.bottomToBottom = R.id.baseSliderThumbView;
        colorLayerParams.startToStart = R.id.baseSliderThumbView;
        colorLayerParams.endToEnd = R.id.baseSliderThumbView;
        // Index 0 places the square first among the children, so the thumb and the other views
        // draw over it. Its four constraints to the thumb's id centre it on the thumb.
        this.addView(this.colorLayer, 0, colorLayerParams);

        // This is a 4 dp stroked outline, drawn by a child that fills the color square.
        ShapeDrawable borderDrawable = new ShapeDrawable();
        Paint borderPaint = borderDrawable.getPaint();
        borderPaint.setStrokeWidth(GlUtilsKt.dpToPx(4, this.getContext()));
        borderPaint.setColor(-16777216);
        borderPaint.setStyle(Paint.Style.STROKE);
        View borderView = (new View(this.getContext()));

        borderView.setBackground((Drawable) borderDrawable);
        ((FrameLayout) this.colorLayer).addView(borderView, new ConstraintLayout.LayoutParams(-1, -1));
    }

    @Override
    public Integer getDefaultValue() {
        return 0;
    }

    /**
     * These bounds are the opposite way round from the value range that fractionFromValue uses,
     * which runs from 0 to 360.
     */
    @Override
    public Integer getMaxValue() {
        return 0;
    }

    @Override
    public Integer getMinValue() {
        return 360;
    }

    @Override
    public View getThumbView() {
        View view = this.thumbView;
        View result;
        if (view != null) {
            result = view;
        } else {
            result = null;
        }

        return (View) result;
    }

    @Override
    public void setThumbView(View view) {
        this.thumbView = view;
    }

    @Override
    public int getSlidingPixelWidth() {
        // The thumb's left edge can travel only the measured width less one thumb. For example,
        // 1000 - 72 = 928 px.
        return this.getMeasuredWidth() - this.thumbWidth;
    }

    @Override
    public float fractionFromValue(Comparable hue) {
        int hueValue = ((Number) hue).intValue();
        // This is a linear map: 90 becomes 0.25, and 360 becomes 1.
        return hueValue / 360.0F;
    }

    @Override
    public Comparable valueFromFraction(float fraction) {
        // The cast truncates toward zero, so 0.999 gives 359 and only a fraction of exactly 1
        // gives 360.
        return (int) (fraction * 360);

    }

    @Override
    public void updatePosition() {
        // A layout direction of 1 is right to left, and there a negative translation moves the
        // thumb leftward from its start edge.
        int direction = 1 == this.getLayoutDirection() ? -1 : 1;
        View thumb = this.getThumbView();
        float valueInner = this.getValueInner();
        float width = this.getSlidingPixelWidth();

        // For example, a fraction of 0.5 with a slidable width of 928 moves the thumb 464 px, or
        // -464 px in right-to-left layout.
        thumb.setTranslationX(valueInner * width * (float) direction);
        View layer = this.colorLayer;
        // The square gets the same translation as the thumb, so it stays centred on it.
        layer.setTranslationX(this.getValueInner() * (float) this.getSlidingPixelWidth() *
                (float) direction);
        layer = this.colorLayer;
        int hue = 360 - ((Number) this.getValue()).intValue();
        // The square is repainted on every move, so it always shows the color that getColor would
        // return.
        layer.setBackgroundColor(this.hueToColor(hue));
    }

    @Override
    public void animateThumbUp() {
        View layer = this.colorLayer;
        View target = layer;
        // clearAnimation stops only a view Animation. The call to animate() that follows retargets
        // any running property animation of translationY from where it currently is.
        if (layer.getAnimation() != null) {
            target.clearAnimation();
        }

        ViewPropertyAnimator animator = target.animate().translationY(0.0F);
        animator.setInterpolator((TimeInterpolator) (new AccelerateInterpolator()));
        animator.setDuration(150L);
    }

    @Override
    public void animateThumbDown() {
        View layer = this.colorLayer;
        View target = layer;
        if (layer.getAnimation() != null) {
            target.clearAnimation();
        }

        // This lifts the square up by one thumb width over 150 ms while the thumb is being
        // dragged.
        ViewPropertyAnimator animator = target.animate().translationY(-(float) this.thumbWidth);
        animator.setInterpolator((TimeInterpolator) (new AccelerateInterpolator()));
        animator.setDuration(150L);
    }

    public final int hueToColor(int hue) {
        float[] hsv = this.hsvBuffer;
        hsv[0] = (float) hue;
        // The buffer is shared, so each call overwrites the hue left there by the previous call.
        return Color.HSVToColor(hsv);
    }

}
