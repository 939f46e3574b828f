/*
 * Draws a trim bar: two thumbs around a selected fraction range within 0..1, dimmed areas outside
 * it, and a highlighted, stroked area inside it. The view width minus two thumb widths is the
 * track span; each fraction maps into that span and is mirrored when the layout is right to left.
 * onTouchEvent hit-tests the thumbs on down, moves the active thumb on move after a 12 px dead
 * zone, and reports the start, each move and the end of a trim to the listener. animateHighlight
 * fades the inner highlight in and out through TrimmerPaintUpdater.
 */
package mj;

import locale.RtlSupport;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import kotlin.ranges.RangesKt;

import kotlin.ranges.ClosedFloatingPointRange;

import com.velbero.app.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;


public final class TrimmerView extends View {
    /**
     * Position of the previous move event, used as the base of each move delta; null when no drag
     * is active.
     */
    public Point2 lastPoint;
    public Point2 downPoint;
    public boolean dragging;
    /**
     * 0 drags the start thumb and any other value drags the end thumb; a down on the end thumb
     * stores -1.
     */
    public int activeThumbIndex;
    /**
     * 0 until the finger has moved 12 px horizontally from downPoint, then 1 for the rest of the
     * drag.
     */
    public int dragState;
    /**
     * Start and end as fractions of the track span; moves keep start at or below end.
     */
    public ClosedFloatingPointRange<Float> trimRange;
    public TrimListener listener;
    public final boolean rtl;
    public final int thumbWidth;
    public final int strokeWidth;
    public final Paint dimPaint;
    public final Paint borderPaint;
    /**
     * TrimmerPaintUpdater replaces this paint on each animation frame rather than changing it; it
     * starts fully transparent.
     */
    public Paint highlightPaint;
    public final Paint thumbPaint;
    public final Drawable thumbDrawable;

    /**
     * When bit 4 of mask is set, defStyleAttr is ignored and 0 is passed to the superclass.
     */
    public TrimmerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(context, attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.rtl = RtlSupport.isRtl();
        this.thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.grid_3);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.grid_0_75);
        Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        dim.setColor(Color.WHITE);
        this.dimPaint = dim;
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(Color.MAGENTA);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth((float) this.strokeWidth);
        this.borderPaint = border;
        Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlight.setColor(Color.argb(0, 255, 0, 255));
        this.highlightPaint = highlight;
        Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumb.setColor(Color.MAGENTA);
        this.thumbPaint = thumb;
        this.thumbDrawable = ContextCompat.getDrawable(context, R.drawable.ic_trim_thumb);
        // The initial selection covers the whole span.
        this.trimRange = RangesKt.rangeTo(0.0f, 1.0f);
    }

    /**
     * Draws the dim areas first, then the highlight fill and its stroke, then the thumbs on top,
     * because the dim rectangles reach under the thumbs. Example with width 1000, thumbWidth 50
     * and range 0.2..0.8: the span is 900, the start dim is 0..230, the highlight is 230..770
     * widened by strokeWidth on each side, the end dim is 770..1000, the start thumb is 180..230
     * and the end thumb is 770..820.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Rect startDimRect;
        Rect endDimRect;
        super.onDraw(canvas);
        Log.d("TrimmerView", "onDraw(): view.width=" + getWidth());
        int width = getWidth() - (this.thumbWidth * 2);
        // In right-to-left layout the same example is mirrored: the start dim is 770..1000 and the
        // end dim is 0..230.
        if (this.rtl) {
            int intValue = ((int) (((float) width) * (1.0f - ((Number) this.trimRange.getStart()).floatValue()))) + this.thumbWidth;
            startDimRect = new Rect(intValue, 0, getWidth(), getHeight());
        } else {
            int intValue2 = ((int) (((float) width) * ((Number) this.trimRange.getStart()).floatValue())) + this.thumbWidth;
            startDimRect = new Rect(0, 0, intValue2, getHeight());
        }
        Log.d("TrimmerView", "startTrimmedArea=" + startDimRect);
        canvas.drawRect(startDimRect, this.dimPaint);
        int width2 = getWidth() - (this.thumbWidth * 2);
        float floatValue = ((Number) this.trimRange.getStart()).floatValue();
        if (this.rtl) {
            floatValue = 1 - floatValue;
        }
        int intValue3 = ((int) (((float) width2) * floatValue)) + this.thumbWidth;
        float floatValue2 = ((Number) this.trimRange.getEndInclusive()).floatValue();
        if (this.rtl) {
            floatValue2 = 1 - floatValue2;
        }
        // min and max order the two edges, so the rectangle stays valid when mirroring puts the
        // end edge left of the start edge.
        Rect highlightRect = new Rect(Math.min(intValue3, ((int) (((float) width2) * floatValue2)) + this.thumbWidth) - this.strokeWidth, 0, Math.max(intValue3, ((int) (((float) width2) * floatValue2)) + this.thumbWidth) + this.strokeWidth, getHeight());
        Log.d("TrimmerView", "trimmingArea=" + highlightRect);
        canvas.drawRect(highlightRect, this.highlightPaint);
        canvas.drawRect(highlightRect, this.borderPaint);
        int width3 = getWidth() - (this.thumbWidth * 2);
        if (this.rtl) {
            int intValue4 = ((int) (((float) width3) * (1.0f - ((Number) this.trimRange.getEndInclusive()).floatValue()))) + this.thumbWidth;
            endDimRect = new Rect(0, 0, intValue4, getHeight());
        } else {
            int intValue5 = ((int) (((float) width3) * ((Number) this.trimRange.getEndInclusive()).floatValue())) + this.thumbWidth;
            endDimRect = new Rect(intValue5, 0, getWidth(), getHeight());
        }
        Log.d("TrimmerView", "endTrimmedArea=" + endDimRect);
        canvas.drawRect(endDimRect, this.dimPaint);
        int startThumbX = getStartThumbX();
        int endThumbX = getEndThumbX();
        Rect startThumbBounds = new Rect(startThumbX, 0, this.thumbWidth + startThumbX, getHeight());
        Log.d("TrimmerView", "startThumbRect=" + startThumbBounds);
        canvas.drawRect(startThumbBounds, this.thumbPaint);
        Drawable drawable = this.thumbDrawable;
        if (drawable != null) {
            // The drawable is sized to its intrinsic bounds at the origin, so the canvas is
            // shifted to the thumb's top-left corner and shifted back afterwards, keeping later
            // drawing in view coordinates.
            canvas.translate((float) startThumbBounds.left, (float) startThumbBounds.top);
            drawable.setBounds(0, 0, this.thumbDrawable.getIntrinsicWidth(), this.thumbDrawable.getIntrinsicHeight());
            drawable.draw(canvas);
            canvas.translate((float) (-startThumbBounds.left), (float) (-startThumbBounds.top));
        }
        Rect endThumbBounds = new Rect(endThumbX, 0, this.thumbWidth + endThumbX, getHeight());
        Log.d("TrimmerView", "endThumbRect=" + endThumbBounds);
        canvas.drawRect(endThumbBounds, this.thumbPaint);
        Drawable drawable2 = this.thumbDrawable;
        if (drawable2 != null) {
            canvas.translate((float) endThumbBounds.left, (float) endThumbBounds.top);
            drawable2.setBounds(0, 0, this.thumbDrawable.getIntrinsicWidth(), this.thumbDrawable.getIntrinsicHeight());
            drawable2.draw(canvas);
            canvas.translate((float) (-endThumbBounds.left), (float) (-endThumbBounds.top));
        }
    }

    /**
     * Actions are compared as raw codes: 0 down, 1 up, 2 move, 3 cancel, and any other action goes
     * to the superclass. A down outside both thumbs returns false, so the view does not receive
     * the rest of that gesture.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onStartThumb;
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        int thumbIndex = 0;
        boolean onEndThumb = true;
        if (action != null && action.intValue() == 0) {
            Log.d("TrimmerView", "ACTION_DOWN: (" + motionEvent.getX() + ',' + motionEvent.getY() + ')');
            int startThumbX = getStartThumbX();
            // Hit tests are strict on both sides, so a touch exactly on a thumb's edge misses it;
            // when both thumbs match, the start thumb wins.
            if (((float) startThumbX) >= motionEvent.getX() || motionEvent.getX() >= ((float) (this.thumbWidth + startThumbX))) {
                onStartThumb = false;
            } else {
                onStartThumb = true;
            }
            int endThumbX = getEndThumbX();
            if (((float) endThumbX) >= motionEvent.getX() || motionEvent.getX() >= ((float) (this.thumbWidth + endThumbX))) {
                onEndThumb = false;
            }
            if (!onStartThumb && !onEndThumb) {
                return false;
            }
            this.dragging = true;
            this.downPoint = new Point2(motionEvent.getX(), motionEvent.getY());
            this.lastPoint = new Point2(motionEvent.getX(), motionEvent.getY());
            if (!onStartThumb) {
                thumbIndex = -1;
            }
            this.activeThumbIndex = thumbIndex;
            // Fades the highlight in and tells the listener that a trim begins with the current
            // range.
            animateHighlight(true);
            TrimListener trimListener = this.listener;
            if (trimListener != null) {
                trimListener.onTrimStart(this.trimRange);
            }
            Log.d("TrimmerView", "Trimming start");
        } else if ((action == null || action.intValue() != 1) && (action == null || action.intValue() != 3)) {
            if (action == null || action.intValue() != 2) {
                return super.onTouchEvent(motionEvent);
            } else if (!this.dragging) {
                return false;
            } else {
                // Until the 12 px threshold is passed, lastPoint is first overwritten with the
                // current position, so the delta below is zero and the thumb stays put, including
                // on the event that crosses the threshold.
                if (this.dragState == 0 && this.downPoint != null) {
                    Point2 point = this.lastPoint;
                    if (point != null) {
                        point.x = motionEvent.getX();
                        point.y = motionEvent.getY();
                    }
                    if (Math.abs(this.downPoint.x - motionEvent.getX()) >= 12.0f) {
                        this.dragState = 1;
                    }
                }
                Point2 last = this.lastPoint;
                if (last != null) {
                    float moveDistance = motionEvent.getX() - last.x;
                    // Converts the active thumb's x back into the 0..span coordinate by removing
                    // the thumb-width offset that thumb carries. Example, left to right, span 900,
                    // start 0.2: oldX is 180, and a 90 px move gives 270, which is fraction 0.3.
                    int oldX = this.activeThumbIndex == 0 ? getStartThumbX() - (this.rtl ? this.thumbWidth : 0) : getEndThumbX() - (!this.rtl ? this.thumbWidth : 0);
                    int newX = (int) (((float) oldX) + moveDistance);
                    Log.i("TrimmerView", "MOVE: newX=" + newX);
                    // Clamping to the span before dividing keeps the fraction within 0..1; it is
                    // then mirrored for right-to-left layout.
                    int min = Math.min(Math.max(0, newX), getWidth() - (this.thumbWidth * 2));
                    float width = ((float) min) / ((float) (getWidth() - (this.thumbWidth * 2)));
                    if (this.rtl) {
                        width = 1.0f - width;
                    }
                    // A start thumb dragged past the end stops at the end value, and an end thumb
                    // dragged below the start stops at the start, so start stays at or below end.
                    if (this.activeThumbIndex == 0) {
                        this.trimRange = RangesKt.rangeTo(Math.min(width, ((Number) this.trimRange.getEndInclusive()).floatValue()), ((Number) this.trimRange.getEndInclusive()).floatValue());
                    } else {
                        this.trimRange = RangesKt.rangeTo(((Number) this.trimRange.getStart()).floatValue(), Math.max(((Number) this.trimRange.getStart()).floatValue(), width));
                    }
                    Log.i("TrimmerView", "MOVE: moveDistance=" + moveDistance + " oldX=" + oldX + " newX=" + min + " newProgress=" + width + " trimRange=" + this.trimRange);
                    // The base moves forward only after the range is updated, so each event
                    // applies only the delta since the previous one.
                    last.x = motionEvent.getX();
                    last.y = motionEvent.getY();
                    invalidate();
                    TrimListener trimListener = this.listener;
                    if (trimListener != null) {
                        trimListener.onTrimMove(this.trimRange);
                    }
                }
                return true;
            }
        } else {
            // Up and cancel both end the drag: all drag state is reset, the highlight fades out,
            // and the final range is reported.
            this.dragging = false;
            this.downPoint = null;
            this.lastPoint = null;
            this.dragState = 0;
            this.activeThumbIndex = 0;
            invalidate();
            animateHighlight(false);
            TrimListener trimListener = this.listener;
            if (trimListener != null) {
                trimListener.onTrimEnd(this.trimRange);
            }
            Log.d("TrimmerView", "Trimming end");
        }
        return true;
    }

    // The end thumb sits right of the trimmed area, or left of it in RTL.
    private final int getEndThumbX() {
        float width = (float) (getWidth() - (this.thumbWidth * 2));
        // Example with span 900, thumbWidth 50 and end 0.8: 770 in left-to-right layout, 180 in
        // right-to-left.
        int intValue = (int) (this.rtl ? (1.0f - ((Number) this.trimRange.getEndInclusive()).floatValue()) * width : ((Number) this.trimRange.getEndInclusive()).floatValue() * width + this.thumbWidth);
        return intValue;
    }

    // The start thumb sits left of the trimmed area, or right of it in RTL.
    private final int getStartThumbX() {
        float width = (float) (getWidth() - (this.thumbWidth * 2));
        // Example with span 900, thumbWidth 50 and start 0.2: 180 in left-to-right layout, 770 in
        // right-to-left.
        int intValue = (int) (this.rtl ? (1.0f - ((Number) this.trimRange.getStart()).floatValue()) * width + this.thumbWidth : ((Number) this.trimRange.getStart()).floatValue() * width);
        return intValue;
    }

    private final int getMaxTrimAreaWidth() {
        int width = getWidth() - (this.thumbWidth * 2);
        return width;
    }

    /**
     * Each call builds and starts its own 200 ms animator: showing runs from 0 to 0.4 and slows
     * down, hiding runs from 0.4 to 0 and speeds up.
     */
    public final void animateHighlight(boolean show) {
        ValueAnimator animator;
        float[] fArr = new float[2];
        if (show) {
            fArr[0] = 0.0f;
            fArr[1] = 0.4f;
            animator = ValueAnimator.ofFloat(fArr);
        } else {
            fArr[0] = 0.4f;
            fArr[1] = 0.0f;
            animator = ValueAnimator.ofFloat(fArr);
        }
        animator.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new TrimmerPaintUpdater(this));
        animator.start();
    }

    public final TrimListener getListener() {
        return this.listener;
    }

    public final void setListener(TrimListener trimListener) {
        this.listener = trimListener;
    }

    /**
     * Receives the range when a drag starts, after each thumb move, and on release or cancel.
     */
    public interface TrimListener {
        void onTrimStart(ClosedFloatingPointRange<Float> range);

        void onTrimMove(ClosedFloatingPointRange<Float> range);

        void onTrimEnd(ClosedFloatingPointRange<Float> range);
    }

    /**
     * Same value holder as TimelineScroller.Point2: equality and hashCode follow x and y through
     * Float comparison.
     */
    public static final class Point2 {
        public float x;
        public float y;

        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Point2)) {
                return false;
            }
            Point2 other = (Point2) obj;
            if (!(Float.compare(this.x, other.x) == 0)) {
                return false;
            }
            if (!(Float.compare(this.y, other.y) == 0)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (Float.hashCode(this.x) * 31) + Float.hashCode(this.y);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Point(x=");
            builder.append(this.x);
            builder.append(", y=");
            return builder.append(this.y).append(')').toString();
        }
    }
}
