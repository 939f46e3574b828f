/*
 * Colour slider that runs one hue from black through the full colour to white. Values go from -1
 * to 1, and computeTrackColor turns the current value into saturation and brightness stored in the
 * shared hsv array, whose hue only setColor changes. The constructor uses ConstraintLayout
 * constraints to lay out a gradient track from createTrackDrawable, black and white end caps
 * beside it, a three-tick ScaleView over it, a thumb image and a colour swatch centred on the
 * thumb. updatePosition shifts thumb and swatch together and repaints the swatch, while
 * animateThumbDown and animateThumbUp lift and lower only the swatch.
 */
package slider;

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
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbero.app.R;

import app.gl2.GlUtilsKt;
import app.logger.Logger2;

public final class ColorSlider2 extends AbstractSlider {

    static {
        Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    /**
     * Horizontal space kept free for the thumb, which has the same grid_6 size: the track is inset
     * by half of it on each side, and getSlidingPixelWidth subtracts all of it.
     */
    public final int edgeInset;
    /**
     * Hue, saturation and brightness of the current colour. setColor fills all three,
     * computeTrackColor overwrites the last two from the slider value, and getColor converts the
     * array back to a colour.
     */
    public final float[] hsv;

    public View backgroundView;
    public View thumbView;

    public View colorLayer;

    public ColorSlider2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask) {
        // Bit 4 of defaultsMask replaces defStyleAttr with 0 and bit 8 replaces defStyleRes. attrs
        // is not forwarded, so the superclass always gets null.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);

        edgeInset = getResources().getDimensionPixelSize(R.dimen.grid_6);

        hsv = new float[3];
        // Starts at hue 1 with full saturation and brightness until setColor supplies a colour.
        for (int i = 0; i < 3; i++) {
            hsv[i] = 1f;
        }

        int backgroundHeight = getResources().getDimensionPixelSize(R.dimen.grid_6); // Pick the proper size for the background

        // Spacer view constrained to the parent on all sides
        int containerHeight = getResources().getDimensionPixelSize(R.dimen.grid_12);
        // Zero width with start and end tied to the parent (id 0) stretches the spacer across, and
        // its grid_12 height sets the slider's height. The track below is pinned to the bottom of
        // the same parent.
        View spacerView = new View(getContext());
        ConstraintLayout.LayoutParams cParams = new ConstraintLayout.LayoutParams(0, containerHeight);
        cParams.startToStart = 0;
        cParams.endToEnd = 0;
        cParams.bottomToBottom = 0;
        cParams.topToTop = 0;
        addView(spacerView, cParams);

        int initialColor = computeTrackColor();
        Drawable origBack = createTrackDrawable(initialColor);
        backgroundView = new View(getContext());
        backgroundView.setBackground(origBack);

        cParams = new ConstraintLayout.LayoutParams(0, backgroundHeight);
        cParams.startToStart = 0;
        cParams.endToEnd = 0;
        cParams.bottomToBottom = 0;
        // The track is inset by half the thumb width, less 1dp, so its ends line up with the thumb
        // centre at both extremes. The ScaleView uses the same offset for its end ticks.
        cParams.setMarginStart(edgeInset/2 - GlUtilsKt.dpToPx(1, getContext()));
        cParams.setMarginEnd(edgeInset/2 - GlUtilsKt.dpToPx(1, getContext()));
        addView(backgroundView, cParams);
        // The id is set before the views below refer to it in their constraints.
        backgroundView.setId(R.id.sliderBackgroundView);

        // --- Color slider specific views ---
        View blackView = new View(getContext());
        // Fills from the parent start up to the track start, continuing the track's black end.
        blackView.setBackgroundColor(Color.BLACK);
        cParams = new ConstraintLayout.LayoutParams(0, 0);
        cParams.startToStart = 0;
        cParams.endToStart = R.id.sliderBackgroundView;
        cParams.topToTop = R.id.sliderBackgroundView;
        cParams.bottomToBottom = R.id.sliderBackgroundView;
        addView(blackView, cParams);

        ShapeDrawable bgPills = new ShapeDrawable(new RectShape());
        bgPills.getPaint().setColor(Color.BLACK);
        ShapeDrawable fgPills = new ShapeDrawable(new RectShape());
        fgPills.getPaint().setColor(Color.WHITE);
        View hueLayer = new View(getContext());
        LayerDrawable hueColorsBg = new LayerDrawable(new ShapeDrawable[]{
                bgPills, fgPills
        });

        // As in createTrackDrawable, the white layer starts 2dp below the black one, so this cap
        // after the track end keeps the track's black top line above its white end.
        hueColorsBg.setLayerInsetTop(1, GlUtilsKt.dpToPx(2, hueLayer.getContext()));
        hueLayer.setBackground(hueColorsBg);
        cParams = new ConstraintLayout.LayoutParams(0, 0);
        cParams.endToEnd = 0;
        cParams.startToEnd = R.id.sliderBackgroundView;
        cParams.topToTop = R.id.sliderBackgroundView;
        cParams.bottomToBottom = R.id.sliderBackgroundView;
        addView(hueLayer, cParams);

        // Mask 14 sets bits 4 and 8, so the scale gets no default style. Two divisions give three
        // ticks: one at each track end and one at value 0.
        ScaleView scaleView = new ScaleView(getContext(), null, 0, 0, 14);
        scaleView.setScaleDivisionsCount(2);
        scaleView.setScalePixelOffset(edgeInset/2 - GlUtilsKt.dpToPx(1, scaleView.getContext()));
        cParams = new ConstraintLayout.LayoutParams(0, 0);
        cParams.startToStart = 0;
        cParams.endToEnd = 0;
        cParams.topToTop = R.id.sliderBackgroundView;
        cParams.bottomToBottom = R.id.sliderBackgroundView;
        addView(scaleView, cParams);
        // ----

        int thumbSize = getResources().getDimensionPixelSize(R.dimen.grid_6); // Pick the proper size for the thumb
        int colorSize = getResources().getDimensionPixelSize(R.dimen.slider_thumb_size); // Pick the proper size for the thumb
        // This local shadows the thumbView field. setThumbView is what stores it in the field that
        // getThumbView reads.
        ImageView thumbView = new ImageView(getContext());
        thumbView.setImageResource(R.drawable.ic_slider_thumb);
        setThumbView(thumbView);
        cParams = new ConstraintLayout.LayoutParams(thumbSize, thumbSize);
        cParams.topToTop = R.id.sliderBackgroundView;
        cParams.bottomToBottom = R.id.sliderBackgroundView;
        cParams.startToStart = 0;
        // The 2dp top margin pushes the otherwise centred thumb down, in step with the 2dp black
        // line on top of the track.
        cParams.topMargin = GlUtilsKt.dpToPx(2, getContext());
        addView(getThumbView(), cParams);

        getThumbView().setId(R.id.baseSliderThumbView);

        // Add view that show the color
        colorLayer = new FrameLayout(getContext());
        ((FrameLayout) colorLayer).setBackgroundColor(computeTrackColor());
        cParams = new ConstraintLayout.LayoutParams(colorSize, colorSize);
        cParams.topToTop = R.id.baseSliderThumbView;
        cParams.bottomToBottom = R.id.baseSliderThumbView;
        cParams.startToStart = R.id.baseSliderThumbView;
        cParams.endToEnd = R.id.baseSliderThumbView;
        // Index 0 makes the swatch the first child, so it is drawn behind all the other children.
        addView(colorLayer, 0, cParams);

        // Add view that will be used as a border for the color view
        ShapeDrawable ringPills = new ShapeDrawable();
        // A ShapeDrawable with no shape draws its whole bounds as a rectangle. With a 4dp black
        // stroke, this outlines the swatch.
        Paint paint = ringPills.getPaint();
        paint.setStrokeWidth(GlUtilsKt.dpToPx(4, getContext()));
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        View ringLayer = new View(getContext());
        ringLayer.setBackground(ringPills);
        ((FrameLayout) colorLayer).addView(ringLayer, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the hue, saturation and brightness from color and redraws the track through that hue.
     * It then snaps the value: brightness 0 gives -1, otherwise saturation 0 gives 1, otherwise 0.
     * Brightness is checked first so that black, whose saturation is also 0, lands at -1. Opaque
     * red (0,1,1) lands at 0, and any grey lands at 1.
     */
    public final void setColor(int color) {
        Color.colorToHSV(color, hsv);

        float[] colorHsv = new float[3];
        colorHsv[0] = hsv[0];
        colorHsv[1] = 1f;
        colorHsv[2] = 1f;
        // Only hsv[0] is used here: the middle of the track shows the hue at full saturation and
        // brightness.
        int trackColor = Color.HSVToColor(colorHsv);

        if (backgroundView != null) {
            backgroundView.setBackground(createTrackDrawable(trackColor));
        }

        setValue(hsv[2] == 0 ? -1f : hsv[1] == 0 ? 1f : 0f);
    }

    /**
     * Returns the exact colour given to setColor until computeTrackColor next rewrites hsv[1] and
     * hsv[2]. From then on, it returns the colour for the current value.
     */
    public final int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override public View getThumbView() {
        return thumbView != null ? thumbView : null;
    }

    @Override public void setThumbView(View value) {
        thumbView = value;
    }

    @Override public Float getMinValue() {
        return -1f;
    }

    @Override public Float getMaxValue() {
        return 1f;
    }

    @Override public Float getDefaultValue() {
        return 0f;
    }

    /**
     * Maps -1..1 onto 0..1, so -1 gives 0, 0 gives 0.5 and 1 gives 1. valueFromFraction is the
     * inverse, so 0.25 gives -0.5.
     */
    @Override public float fractionFromValue(Comparable value) {
        return (((Number) value).floatValue() + 1) / 2;
    }

    @Override public Comparable valueFromFraction(float fraction) {
        return 2 * fraction - 1f;
    }

    /**
     * The thumb is edgeInset wide, so it can travel the full width less its own width. For
     * example, 500px wide with edgeInset 60 leaves 440px.
     */
    @Override
    public int getSlidingPixelWidth() {
        return getMeasuredWidth() - edgeInset;
    }

    @Override
    public void updatePosition() {
        // Layout direction 1 is RTL, where start is on the right, so the translation is negated.
        boolean isRtl = 1 == getLayoutDirection();

        // Thumb and swatch get the same shift, which keeps the swatch centred on the thumb. With
        // getValueInner() at 0.5 and a 440px sliding width, both move 220px.
        getThumbView().setTranslationX(getValueInner() * getSlidingPixelWidth() * (isRtl ? -1 : 1));
        colorLayer.setTranslationX(getValueInner() * getSlidingPixelWidth() * (isRtl ? -1 : 1));
        ((FrameLayout) colorLayer).setBackgroundColor(computeTrackColor());
    }

    @Override
    public void animateThumbUp() {
        View view = colorLayer;
        // Any view Animation on the swatch is cleared first. Then translationY 0 brings the swatch
        // back level with the thumb over 150ms.
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        view.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).setDuration(150);
    }

    @Override
    public void animateThumbDown() {
        View view = colorLayer;
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        // A negative translationY lifts the swatch by edgeInset, one thumb width, over 150ms.
        view.animate().translationY(-edgeInset).setInterpolator(new AccelerateInterpolator()).setDuration(150);
    }

    /**
     * Keeps the hue and derives the rest from the value. Below 0 the colour darkens (brightness
     * value+1), above 0 it fades to white (saturation 1-value), and 0 gives the pure hue. For
     * example, -0.25 gives saturation 1 and brightness 0.75, and 0.4 gives saturation 0.6 and
     * brightness 1. So -1 is black and 1 is white, matching the gradient ends.
     */
    public final int computeTrackColor() {
        hsv[1] = ((Number) getValue()).floatValue() <= 0 ? 1 : 1 - ((Number) getValue()).floatValue();
        hsv[2] = ((Number) getValue()).floatValue() >= 0 ? 1 : ((Number) getValue()).floatValue() + 1;

        return Color.HSVToColor(hsv);
    }

    /**
     * Lays a black-to-colour-to-white gradient over a black rectangle, 2dp down from its top,
     * which leaves a 2dp black line along the top. The gradient is reversed under RTL, so its
     * black end is always on the start side, beside blackView.
     */
    public final Drawable createTrackDrawable(int color) {
        boolean isRtl = 1 == getLayoutDirection();

        ShapeDrawable bgPills = new ShapeDrawable(new RectShape());
        bgPills.getPaint().setColor(Color.BLACK);
        GradientDrawable colorGradient = new GradientDrawable();
        colorGradient.setOrientation(isRtl ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT);
        colorGradient.setShape(GradientDrawable.RECTANGLE);
        colorGradient.setColors(new int[]{ Color.BLACK, color, Color.WHITE });

        LayerDrawable result = new LayerDrawable(new Drawable[]{ bgPills, colorGradient });
        result.setLayerInsetTop(1, GlUtilsKt.dpToPx(2, getContext()));

        return result;
    }

}
