/*
 * Horizontal scrubbing timeline: a fixed black pointer sits centred over a content row and a track
 * row, which the user drags or flings sideways by changing both rows' translationX. Touch moves
 * clamp the translation to the content width, mirrored in right-to-left locales. They convert it
 * into an integer progress between 0 and maxProgress, which is reported to the
 * TimelineUpdateListener. setProgress goes the other way and places both rows from a progress
 * value scaled by scaleWidth. contentLayout and trackLayout must be assigned before touches or
 * progress have any visible effect.
 */
package com.velbero.app.feature.editor.ui.widget.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.c0_2;

import common.Extensions;

import hg.v_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kp.e0_2;
import kp.g1_2;
import kp.u_2;

import locale.LocaleUtils;

import logging.Logger;

import pp.l_2;

import timelinestate.TimelineModel;
import timelinestate.TimelineState;

import timelineui.FrameSource;
import timelineui.TimelineAnimatorListener;

public final class TimelineView extends ConstraintLayout {
    public static final Companion Companion = new Companion(null);
    public static final Logger LOGGER = Logger.Companion.create$default(Logger.Companion, null, 1);

    /**
     * Minimum horizontal travel, in raw pixels of the event coordinates, before a press becomes a
     * scroll; shorter moves are swallowed.
     */
    private static final int DRAG_CLICK_MAX_DISTANCE = 12;
    /**
     * Values of dragState: DRAG_NONE while idle or under the threshold, DRAG_SCROLL once the
     * finger has moved far enough, DRAG_FLING_ANIMATION when a release starts a fling.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_SCROLL = 1;
    private static final int DRAG_FLING_ANIMATION = 2;

    /**
     * Fling length in milliseconds; it is also used to turn the release velocity into a travel
     * distance.
     */
    private static final long DRAG_ANIMATION_DURATION = 500;
    /**
     * Minimum release speed, in pixels per second, for a fling; slower releases end the drag at
     * once.
     */
    private static final float DRAG_ANIMATION_FRICTION = 300f;

    public final u_2 job = g1_2.a(null, 1, null);
    public final e0_2 scope = Extensions.coroutineScope(l_2.a.plus(job));

    public FrameSource frameSource;
    public TimelineUpdateListener timelineUpdateListener;

    public final boolean isRtl;
    /**
     * 1 for left-to-right and -1 for right-to-left; it flips the sign when converting between
     * translation and progress, so progress 0 is translation 0 in both directions.
     */
    public final int direction;

    public final TimelineAnimatorListener animationListener;

    public final View timePointerView;

    public FrameLayout contentLayout;
    public LinearLayout trackLayout;
    public LinearLayout thumbnailLayout;

    public int progress;
    /**
     * Upper bound of progress; applyProgress clamps every value into 0..maxProgress.
     */
    public int maxProgress = 100;

    public float scale;
    public int widthPx;
    public int heightPx;
    /**
     * Width in pixels that full progress maps to when progress is set from code.
     */
    public int scaleWidth;

    public int dragState;
    /**
     * Start point and latest point of the current gesture; both are null between gestures, and a
     * null touchLast makes MOVE and UP fall back to the default handling.
     */
    public Point touchDown;
    public Point touchLast;

    /**
     * Collects the moves of one gesture; it is cleared on each ACTION_DOWN.
     */
    public final VelocityTracker velocityTracker = VelocityTracker.obtain();
    public long lastUpdateMillis;

    public final c0_2<TimelineState> stateLiveData = new c0_2<>();
    public TimelineModel timelineModel;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        isRtl = LocaleUtils.isRtl();
        direction = isRtl ? -1 : 1;

        // Top Border
        View timePointerTopBorder = new View(getContext());
        timePointerTopBorder.setBackgroundColor(0xFF000000);
        ConstraintLayout.LayoutParams timePointerTopBorderParams = new ConstraintLayout.LayoutParams(
                Extensions.dpToPx(3, getContext()),
                Extensions.dpToPx(3, getContext())
        );
        // Constraining start and end to the parent (id 0) centres the 3dp square horizontally at
        // the top edge.
        timePointerTopBorderParams.startToStart = 0;
        timePointerTopBorderParams.endToEnd = 0;
        timePointerTopBorderParams.topToTop = 0;
        addView(timePointerTopBorder, timePointerTopBorderParams);

        // Time Pointer
        View timePointerLayout = new View(getContext());
        timePointerLayout.setBackgroundColor(0xFF000000);
        ConstraintLayout.LayoutParams timePointerLayoutParams = new ConstraintLayout.LayoutParams(
                Extensions.dpToPx(3, getContext()),
                Extensions.dpToPx(33, getContext())
        );
        // Same centring as the top square, but pinned to the bottom edge and 33dp tall, so it
        // marks the playhead position over the rows.
        timePointerLayoutParams.startToStart = 0;
        timePointerLayoutParams.endToEnd = 0;
        timePointerLayoutParams.bottomToBottom = 0;
        addView(timePointerLayout, timePointerLayoutParams);
        timePointerLayout.setId(com.velbero.app.R.id.timePointerView);
        this.timePointerView = timePointerLayout;

        // Attached to the content row's fling animation in onTouchEvent.
        animationListener = new TimelineAnimatorListener(this);
    }

    /**
     * Appends a 32dp square, centre-cropped image to the thumbnail row; it does nothing while
     * thumbnailLayout is still null.
     */
    public static final void addThumbnail(TimelineView view, Bitmap bitmap) {
        ImageView thumbnailView = new ImageView(view.getContext());
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailView.setImageBitmap(bitmap);
        int size = Extensions.dpToPx(32, view.getContext());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        LinearLayout layout = view.thumbnailLayout;
        if (layout != null) {
            layout.addView(thumbnailView, params);
        }
    }

    public final int getProgress() {
        return progress;
    }

    /**
     * Treats the value as a change from code: it moves the rows and does not notify the listener.
     */
    public final void setProgress(int progress) {
        applyProgress(progress, false);
    }

    public final TimelineUpdateListener getTimelineUpdateListener() {
        return timelineUpdateListener;
    }

    public final void setTimelineUpdateListener(TimelineUpdateListener timelineUpdateListener) {
        this.timelineUpdateListener = timelineUpdateListener;
    }

    /**
     * Consumes ACTION_DOWN so the later events of the gesture arrive here; a disabled view, or one
     * without both rows, gets the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        if (contentLayout == null || trackLayout == null) {
            return super.onTouchEvent(event);
        }

        Integer action = event == null ? null : event.getAction();

        if (action == null) {
            return super.onTouchEvent(event);
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Stops a running fling so it does not move the layouts during the new drag.
            contentLayout.animate().cancel();
            trackLayout.animate().cancel();

            velocityTracker.clear();

            touchDown = new Point(event.getX(), event.getY());
            touchLast = new Point(event.getX(), event.getY());

            velocityTracker.addMovement(event);

            TimelineUpdateListener timelineUpdateListener = getTimelineUpdateListener();

            // The listener hears of a drag on every press, even one that never passes the drag
            // threshold.
            if (timelineUpdateListener != null) timelineUpdateListener.onDragStarted(this);

            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Only horizontal travel counts; e.g. down at x=100, a move to x=110 (10px) is
            // swallowed, while a move to x=113 (13px) switches to DRAG_SCROLL.
            if (dragState == DRAG_NONE && touchDown != null) {
                // The last point follows the finger until the drag threshold is passed
                if (touchLast != null) {
                    touchLast.x = event.getX();
                    touchLast.y = event.getY();
                }

                float mx = Math.abs(touchDown.x - event.getX());

                if (mx >= DRAG_CLICK_MAX_DISTANCE) {
                    dragState = DRAG_SCROLL;
                } else {
                    return true;
                }
            }

            if (touchLast != null) {
                velocityTracker.addMovement(event);

                // The move that crosses the threshold yields offsetX 0 because touchLast was just
                // set to this event, so the slop distance never shifts the rows.
                float offsetX = event.getX() - touchLast.x;

                float translation = contentLayout.getTranslationX() + offsetX;
                float translationResult;

                // The clamp keeps the rows between their ends: LTR in [-width, 0], RTL in [0,
                // width]; e.g. width 1000, translation -950 and offsetX -80 give -1030, clamped to
                // -1000.
                if (isRtl) {
                    translationResult = Math.max(0, translation);
                    translationResult = Math.min(contentLayout.getWidth(), translationResult);
                } else {
                    translationResult = Math.min(0, translation);
                    translationResult = Math.max(-contentLayout.getWidth(), translationResult);
                }

                contentLayout.setTranslationX(translationResult);
                // Both rows always get the same translation so they stay aligned.
                trackLayout.setTranslationX(translationResult);

                touchLast.x = event.getX();
                touchLast.y = event.getY();
                // Progress is computed after translationX is set, because it is read back from
                // contentLayout.
                updateProgressFromTranslation();

                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (touchLast != null) {
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);

                float vx = velocityTracker.getXVelocity();

                if (Math.abs(vx) > DRAG_ANIMATION_FRICTION) {
                    dragState = DRAG_FLING_ANIMATION;

                    // Travel is a quarter of the velocity in px/s (vx/1000 px per ms times half
                    // the 500 ms duration); e.g. vx -2000 gives -500px, moving the rows from -200
                    // to -700.
                    float px = vx / 1000 * DRAG_ANIMATION_DURATION / 2;
                    float translationX = contentLayout.getTranslationX() + px;

                    // The fling target is clamped to the same range as a drag.
                    if (isRtl) {
                        if (translationX < 0) {
                            translationX = 0;
                        } else if (translationX > contentLayout.getWidth()) {
                            translationX = contentLayout.getWidth();
                        }
                    } else {
                        if (translationX > 0) {
                            translationX = 0;
                        } else if (translationX < -contentLayout.getWidth()) {
                            translationX = -contentLayout.getWidth();
                        }
                    }

                    // Only the content animation carries the listener; the track animation has the
                    // same interpolator, duration and target, so both end together.
                    contentLayout.animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(DRAG_ANIMATION_DURATION)
                            .translationX(translationX)
                            .setListener(animationListener);

                    trackLayout.animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(DRAG_ANIMATION_DURATION)
                            .translationX(translationX);
                } else {
                    dragState = DRAG_NONE;

                    TimelineUpdateListener timelineUpdateListener = getTimelineUpdateListener();

                    if (timelineUpdateListener != null) timelineUpdateListener.onDragFinished(this);
                }
            }

            // Gesture state is cleared on every release, whether or not a fling started.
            touchDown = null;
            touchLast = null;
            dragState = DRAG_NONE;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture ends the drag without a fling; onDragFinished fires only if the
            // gesture began with ACTION_DOWN.
            if (touchLast != null) {
                TimelineUpdateListener timelineUpdateListener = getTimelineUpdateListener();

                if (timelineUpdateListener != null) timelineUpdateListener.onDragFinished(this);
            }

            touchDown = null;
            touchLast = null;
            dragState = DRAG_NONE;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Reverses the drag: progress is the fraction of contentLayout's width scrolled, with the sign
     * corrected by direction; e.g. LTR translation -250 of width 1000 gives 0.25, so 25 of
     * maxProgress 100, and RTL translation +250 gives the same.
     */
    public final void updateProgressFromTranslation() {
        float normPos = -1 * contentLayout.getTranslationX() / contentLayout.getWidth() * direction;
        int progress = (int) (maxProgress * normPos);

        applyProgress(progress, true);
    }

    /**
     * Clamps progress into 0..maxProgress and stores it; byTouch true only notifies the listener,
     * since the drag has already placed the rows, while false places both rows and notifies
     * nobody.
     */
    public final void applyProgress(int progress, boolean byTouch) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress < 0 ? 0 : progress;

        if (byTouch) {
            TimelineUpdateListener timelineUpdateListener = getTimelineUpdateListener();

            if (timelineUpdateListener != null) timelineUpdateListener.onProgressChanged(this, this.progress);
        } else {
            // The float cast avoids integer division; e.g. progress 40 of 100 with scaleWidth 2000
            // in LTR gives translation -800.
            float normPos = (float) this.progress / maxProgress;
            float newTranslationX = -1 * normPos * scaleWidth * direction;

            if (contentLayout != null) contentLayout.setTranslationX(newTranslationX);
            if (trackLayout != null) trackLayout.setTranslationX(newTranslationX);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * Mutable pair of touch coordinates; onTouchEvent updates touchLast in place rather than
     * allocating a new one per move.
     */
    public static final class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public String toString() {
            return "Point(x=" + this.x + ", y=" + this.y + ')';
        }

        /**
         * Combines both coordinates as 31 * hash(x) + hash(y).
         */
        public int hashCode() {
            int result = Float.hashCode(this.x);
            result *= 31;
            result += Float.hashCode(this.y);

            return result;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Point)) {
                return false;
            }

            Point point = (Point) other;

            if (!v_2.c(this.x, point.x)) {
                return false;
            }

            if (!v_2.c(this.y, point.y)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Receives the start and end of drags and the progress changes that come from touch.
     */
    public interface TimelineUpdateListener {
        void onDragFinished(TimelineView timelineView);
        void onDragStarted(TimelineView timelineView);
        void onProgressChanged(TimelineView timelineView, int progress);
    }
}
