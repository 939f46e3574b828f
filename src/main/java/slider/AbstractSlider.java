/*
 * A horizontal drag slider whose position is kept as a float fraction between 0 and 1. Subclasses
 * convert that fraction to and from a typed value, and they place and animate the thumb. Touch
 * handling starts a drag only when a press lands on the thumb. Each move then shifts the fraction
 * by the finger's travel, and up or cancel ends the drag. The listener hears of start, stop and
 * every value change along the way. On API 29 and later, the thumb area is also shielded from
 * system back gestures.
 */
package slider;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gl2.GlUtilsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSlider<T extends Comparable<? super T>> extends ConstraintLayout {

    /**
     * Listener which allows observing state of slider and its values
     */
    public interface SliderListener<T extends Comparable<? super T>> {
        void onStartTracking(AbstractSlider<T> slider);

        void onStopTracking(AbstractSlider<T> slider);

        void onValueChanged(AbstractSlider<T> slider, T value, boolean userInitiated);
    }

    /**
     * Every position and value read depends on this field, since getValue converts it on each
     * call. A drag clamps it to [0, 1], while setValue stores whatever fractionFromValue returns.
     */
    public float fraction;
    /**
     * setValue and the constructor write this field, but getValue ignores it and derives its
     * result from fraction.
     */
    public T value;
    public final List<Rect> exclusionRects = new ArrayList();
    /**
     * This field is non-null only while a drag is active. Each move overwrites it with the latest
     * x, so it holds the previous touch position rather than the first one.
     */
    public Float dragStartX;
    public SliderListener<T> sliderListener;

    public abstract T getDefaultValue();

    public abstract T getMaxValue();

    public abstract T getMinValue();

    public final T getValue() {
        return valueFromFraction(fraction);
    }

    public final float getValueInner() {
        return fraction;
    }

    /**
     * The listener is told with userInitiated false even when the new value maps to the current
     * fraction and the thumb does not move.
     */
    public final void setValue(T value) {
        this.value = value;
        setValueInner(this.fractionFromValue(value));
        SliderListener<T> listener = this.sliderListener;
        if (listener != null) {
            listener.onValueChanged(this, value, false);
        }
    }

    public final void setValueInner(float value) {
        // An unchanged fraction returns early, so an equal value causes no repositioning work.
        if (value == this.fraction) {
            return;
        }

        this.fraction = value;
        updatePosition();
    }

    public abstract View getThumbView();

    public abstract void setThumbView(View value);

    public abstract int getSlidingPixelWidth();

    public abstract T valueFromFraction(float fraction);

    public abstract float fractionFromValue(T value);

    public abstract void updatePosition();

    public abstract void animateThumbUp();

    public abstract void animateThumbDown();

    public final SliderListener<T> getSliderListener() {
        return sliderListener;
    }

    public final void setSliderListener(SliderListener<T> listener) {
        sliderListener = listener;
    }

    /**
     * Keeps system back gestures away from the thumb area.
     */
    public final void updateExclusionRects() {
        // System gesture exclusion rectangles exist only from API 29 onward, so older devices skip
        // all of this.
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        this.exclusionRects.clear();
        // The rectangle follows the thumb's drawn position, adding translationX to its layout left
        // and right edges, and it spans the slider's full height.
        this.exclusionRects.add((new Rect(getThumbView().getLeft() + (int) getThumbView().getTranslationX(),
                0,
                getThumbView().getRight() + (int) getThumbView().getTranslationX(),
                this.getHeight())));
        // A negative inset grows the rectangle on every side. At a density of 3, a 48 px wide
        // thumb gains 24 px on each edge and becomes 96 px wide.
        int value = -GlUtilsKt.dpToPx(8, this.getContext());
        ((Rect) this.exclusionRects.get(0)).inset(value, value);
        this.setSystemGestureExclusionRects(this.exclusionRects);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A value set before measure, or a resize, left the thumb placed for another width.
        if (changed) updatePosition();
        // Runs after super.onLayout, so it reads the thumb bounds from the current layout pass.
        updateExclusionRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Integer value;
        if (event != null) {
            value = event.getActionMasked();
        } else {
            value = null;
        }

        Rect thumbRect;
        // The masked actions are compared against MotionEvent codes: 0 is ACTION_DOWN, 2 is
        // ACTION_MOVE, 1 is ACTION_UP and 3 is ACTION_CANCEL. Any other action, or a null event,
        // is left unconsumed.
        if (value == null || value != 0) {
            if (value == null || value != 2) {
                if (value == null || value != 1) {
                    if ((value == null || value != 3)) {
                        return false;
                    }
                }

                // Up and cancel share this path, and it ends a drag only if one is active.
                // Otherwise the event goes unconsumed.
                Number number = dragStartX;
                if (number == null) {
                    return false;
                }

                number.floatValue();
                dragStartX = null;
                SliderListener listener = sliderListener;
                if (listener != null) {
                    ((SliderListener) listener).onStopTracking(this);
                }

                animateThumbUp();
                performClick();
                // This releases the intercept hold taken on down, so parent views may handle
                // touches again.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }

            int direction;
            // A layout direction of 1 means right to left, so finger travel to the left increases
            // the fraction.
            if (this.getLayoutDirection() == 1) {
                direction = -1;
            } else {
                direction = 1;
            }

            Number number = dragStartX;
            if (number == null) {
                return false;
            }

            float x = number.floatValue();
            dragStartX = event.getX();
            float delta = getSlidingPixelWidth();
            // The travel since the last event is scaled by the slidable width. For example, with
            // dragStartX at 100, a new x of 130 and a width of 600 in left-to-right layout, the
            // fraction grows by 0.05. The sum is then clamped to [0, 1].
            float fractionDelta = (event.getX() - x) * (float) direction / delta;
            setValueInner(Math.max(0.0F, Math.min(1.0F, fraction + fractionDelta)));
            // The thumb has just moved, so the exclusion rectangle is rebuilt to follow it.
            updateExclusionRects();
            SliderListener listener = sliderListener;
            if (listener != null) {
                listener.onValueChanged(this, getValue(), true);
            }

            return true;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        View thumb = getThumbView();
        // The hit test uses the thumb's translated bounds, because the thumb is moved by
        // translation rather than by layout.
        thumbRect = new Rect(thumb.getLeft() + (int) thumb.getTranslationX(),
                thumb.getTop() + (int) thumb.getTranslationY(),
                thumb.getRight() + (int) thumb.getTranslationX(),
                thumb.getBottom() + (int) thumb.getTranslationY());
        if (!thumbRect.contains(x, y)) {
            return false;
        }

        // The press position is stored as a Float, and it marks the drag as active for the move
        // and up branches.
        dragStartX = Float.valueOf(event.getX());
        SliderListener listener = sliderListener;
        if (listener != null) {
            ((SliderListener) listener).onStartTracking(this);
        }

        animateThumbDown();
        // This keeps a scrolling parent from taking over the move events while the thumb is
        // dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * The value comes from getDefaultValue, but fraction stays at 0 until setValue is called.
     */
    public AbstractSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        value = (T) getDefaultValue();
    }

    public AbstractSlider(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }
}
