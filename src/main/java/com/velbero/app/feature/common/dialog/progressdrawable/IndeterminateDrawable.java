/*
 * Draws a 270-degree arc whose start angle turns while an animator runs. createAnimator must be
 * called before start, stop or isRunning have any effect, since until then animator is null and
 * all three do nothing or report false. Each animation frame stores the new angle and invalidates,
 * so the next draw starts the arc at that angle. onBoundsChange reshapes the shared arcBounds
 * rectangle from the new bounds, so draw needs no bounds math of its own.
 */
package com.velbero.app.feature.common.dialog.progressdrawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Spinning arc drawn with the given paint inside the bounds, inset on every side by inset; the
 * arc turns once a second while started.
 */
public final class IndeterminateDrawable extends Drawable implements Animatable {
    public final Paint paint;
    public final RectF arcBounds;
    public final float inset;
    public float angle;
    public ValueAnimator animator;

    public IndeterminateDrawable(Paint paint, RectF arcBounds, float inset) {
        this.paint = paint;
        this.arcBounds = arcBounds;
        this.inset = inset;
    }

    /**
     * The value runs linearly from 0 to 360 over 1000 ms and repeats without end, so the start
     * angle moves 360 degrees per second with no easing at the wrap.
     */
    public final void createAnimator() {
        animator = ValueAnimator.ofFloat(0.0f, 360.0f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (Float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Shrinks the bounds by inset on each side. Example: bounds 0,0,100,100 with inset 8 give
        // an arc rectangle of 8,8,92,92.
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        // A sweep of 270 leaves a 90-degree gap, and useCenter false draws an open arc rather than
        // a wedge.
        canvas.drawArc(arcBounds, angle, 270.0f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The isStarted check keeps a repeated start from restarting the spin at angle 0.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
