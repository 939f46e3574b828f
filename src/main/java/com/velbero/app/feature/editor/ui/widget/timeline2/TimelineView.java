/*
 * Hosts the editor timeline inflated from view_timeline: a video track, a color overlay, a volume
 * badge, a play head, a play button and two time labels. Touches drive the TimelineScroller held
 * in trimmer directly. A press records the start points, moves shift the content, background and
 * trimmer views together, and a release becomes a tap, a fling or a finished touch reported to the
 * scroller's listener. An optional TrimmerView can be added over the track and removed again;
 * while it is being dragged, the scroller gets no touches. The update listener sits in a property
 * delegate, read through the single reference in modeDelegates.
 */
package com.velbero.app.feature.editor.ui.widget.timeline2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbero.app.R;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.logger.Logger2;

import scopes.CoroutineScopes;

import mj.TimelineMetrics;
import mj.TimelineScroller;
import mj.TimelineUpdateBinder;
import mj.TrimmerView;

public final class TimelineView extends ConstraintLayout {

    public static final KProperty<Object>[] modeDelegates = new KProperty[]{new MutablePropertyReference1Impl(TimelineView.class, "timelineUpdateListener",
            "getTimelineUpdateListener()Lcom/velbero/app/feature/editor/ui/widget/timeline2/TimelineView$TimelineUpdateListener;",
            0)};

    public View fallbackView;
    /**
     * Created with a null listener and this view; the listener getter and setter both go through
     * it.
     */
    public final ReadWriteProperty listenerDelegate;
    public final TimelineColorView colorOverlay;
    public final FrameLayout trackContainer;
    public final TextView elapsedTimeText;
    public final LinearLayout framesContainer;
    public boolean interactive;
    public final View playHead;
    public final ImageView playButton;
    public final TextView remainingTimeText;
    /**
     * Non-null only between setTrimmerEnabled(true) and setTrimmerEnabled(false).
     */
    public TrimmerView trimmerView;
    public final TimelineVolumeValueView volumeValue;
    /**
     * Assigned from outside; while it is null, progress reads as 0, setProgress does nothing and
     * touches fall through to the default handling.
     */
    public TimelineScroller trimmer;
    public final TimelineMetrics metrics;
    /**
     * Read by the timeline observer when it builds the track: the time scale it adds under the
     * track (the trimmer follows its translation) and the track's stroke overlay.
     */
    public View timeScale;
    public final View trackOverlay;

    public interface TimelineUpdateListener {
        void onStrokeVisibilityChanged(boolean scrolling);

        void onRangeChanged(TimelineView view, int first, int second);

        void onTimelineTap(TimelineView view);

        void onTrimStart(TimelineView view);

        // The names this view calls; the listener implements the names above.
        default void onTapped(boolean scrolling) { onStrokeVisibilityChanged(scrolling); }

        default void onTouchFinished(TimelineView view) { onTimelineTap(view); }

        default void onTouchStarted(TimelineView view) { onTrimStart(view); }
    }

    public static final Logger2 logger;

    static {
        logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.metrics = new TimelineMetrics(context);
        this.interactive = true;
        this.listenerDelegate = new TimelineUpdateBinder(null, this);
        // The layout is attached to this view, so the findViewById lookups that follow find its
        // children directly.
        LayoutInflater.from(context).inflate(R.layout.view_timeline, this, true);
        this.trackContainer = (FrameLayout) findViewById(R.id.videoTrackContainer);
        this.framesContainer = (LinearLayout) findViewById(R.id.videoFramesContainer);
        this.colorOverlay = (TimelineColorView) findViewById(R.id.colorOverlayView);
        this.volumeValue = (TimelineVolumeValueView) findViewById(R.id.volumeValueView);
        this.playHead = findViewById(R.id.playHeadView);
        this.elapsedTimeText = (TextView) findViewById(R.id.elapsedTimeView);
        this.remainingTimeText = (TextView) findViewById(R.id.remainingTimeView);
        this.playButton = (ImageView) findViewById(R.id.playButton);
        this.trackOverlay = findViewById(R.id.trackOverlayView);
    }

    public final TextView getElapsedTimeView() {
        return this.elapsedTimeText;
    }

    /**
     * Returns 0 when no scroller is attached.
     */
    public final int getProgress() {
        TimelineScroller timelineScroller = this.trimmer;
        if (timelineScroller != null) {
            return timelineScroller.scrollPosition;
        }
        return 0;
    }

    public final ImageView getPlayButton() {
        return this.playButton;
    }

    /** Whether scrolling runs right to left (the timeline scroller's direction). */
    public final boolean getScrollParent() {
        return this.colorOverlay.isRtl;
    }

    public final TextView getRemainingTimeView() {
        return this.remainingTimeText;
    }

    public final TimelineUpdateListener getTimelineUpdateListener() {
        return (TimelineUpdateListener) this.listenerDelegate.getValue(this, modeDelegates[0]);
    }

    /**
     * Disabled views, active trimmer drags and views without a scroller all fall through to the
     * default handling. Otherwise every event is consumed, and actions are matched as 0 DOWN, 2
     * MOVE, 1 UP and 3 CANCEL. firstPoint holds the first touch point and latestPoint holds the
     * latest one.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        } else {
            TrimmerView trimmerView = this.trimmerView;
            boolean dragging = false;
            if (trimmerView != null && trimmerView.dragging) {
                dragging = true;
            }
            if (dragging) {
                return super.onTouchEvent(event);
            } else {
                TimelineScroller trimmer = this.trimmer;
                if (trimmer != null) {
                    Integer action = null;
                    // releasing starts true and is cleared for any action other than 1 UP and 3
                    // CANCEL, so CANCEL ends a touch exactly like UP, including the tap check.
                    // Other actions are consumed with no effect, such as a second pointer going
                    // down or up (whose getAction value carries the pointer index) or a null
                    // event.
                    boolean releasing = true;
                    if (event != null) {
                        action = Integer.valueOf(event.getAction());
                    }
                    if (action == null || action.intValue() != 0) {
                        if (action == null || action.intValue() != 2) {
                            if ((action == null || action.intValue() != 1) && (action == null || action.intValue() != 3)) {
                                releasing = false;
                            }
                            if (releasing) {
                                handleRelease:
                                try {
                                    // Without a latest point, the release logic is skipped and
                                    // only the reset in finally runs.
                                    TimelineScroller.Point2 latestTouch = trimmer.latestPoint;
                                    if (latestTouch != null) {
                                        TimelineScroller.Point2 firstTouch = trimmer.firstPoint;
                                        if (firstTouch != null) {
                                            float firstX = firstTouch.x;
                                            float latestX = latestTouch.x;
                                            float firstY = firstTouch.y;
                                            float latestY = latestTouch.y;
                                            // A tap needs the touch never to have entered drag
                                            // state and both axes within 150 px of the first
                                            // point. Moves set drag state once x drifts 12 px, so
                                            // the horizontal limit is in effect 12 px: a touch
                                            // from x 100 that moves to 108 can still be a tap, but
                                            // one that reaches 115 cannot.
                                            boolean isTap = trimmer.animationState != 1 && !(Math.abs(firstX - latestX) > 150.0f) && !(Math.abs(firstY - latestY) > 150.0f);
                                            if (isTap) {
                                                // A short touch inside the content counts as a tap.
                                                Rect rect = CoroutineScopes.boundsOf(trimmer.contentView);
                                                // Only the first touch's x, truncated to an int, is
                                                // checked against the content bounds; a short touch
                                                // outside them falls through to the velocity check.
                                                if (rect.left <= ((int) firstTouch.x) && ((int) firstTouch.x) <= rect.right) {
                                                    TimelineUpdateListener timelineUpdateListener = trimmer.listener;
                                                    if (timelineUpdateListener != null) {
                                                        timelineUpdateListener.onTapped(trimmer.scrolling);
                                                    }
                                                    // Leaves the labelled block and skips the fling
                                                    // decision; the finally block still clears the touch
                                                    // state.
                                                    break handleRelease;
                                                }
                                            }
                                        }
                                        // 1000 gives velocity in pixels per second. A fling needs
                                        // more than 500 px/s and more than 60 px of horizontal
                                        // travel from the first point, so 800 px/s over 40 px ends
                                        // the touch with onTouchFinished instead. With no first
                                        // point, the travel counts as 0 and there is no fling.
                                        trimmer.velocityTracker.computeCurrentVelocity(1000);
                                        float xVelocity = trimmer.velocityTracker.getXVelocity();
                                        TimelineScroller.Point2 startPoint = trimmer.firstPoint;
                                        if (!(Math.abs(xVelocity) > 500.0f) || !(Math.abs(event.getX() - (startPoint == null ? event.getX() : startPoint.x)) > 60.0f)) {
                                            trimmer.animationState = 0;
                                            TimelineUpdateListener timelineUpdateListener2 = trimmer.listener;
                                            if (timelineUpdateListener2 != null) {
                                                timelineUpdateListener2.onTouchFinished(trimmer.timelineView);
                                            }
                                        } else {
                                            trimmer.fling(xVelocity);
                                        }
                                    }
                                } finally {
                                    // Runs on every release path, even when a listener throws, so
                                    // the next press starts from cleared points and state 0.
                                    trimmer.firstPoint = null;
                                    trimmer.latestPoint = null;
                                    trimmer.scrolling = false;
                                    trimmer.animationState = 0;
                                }
                            }
                        } else {
                            // In state 0, the latest point is moved to this event first, so
                            // offsetX below comes out 0. The content stays still until the move
                            // after the 12 px threshold is crossed and follows the finger from
                            // then on.
                            if (trimmer.animationState == 0) {
                                TimelineScroller.Point2 moveStart = trimmer.firstPoint;
                                if (moveStart != null) {
                                    TimelineScroller.Point2 moveLatest = trimmer.latestPoint;
                                    if (moveLatest != null) {
                                        moveLatest.x = event.getX();
                                        moveLatest.y = event.getY();
                                    }
                                    if (Math.abs(moveStart.x - event.getX()) >= 12.0f) {
                                        trimmer.animationState = 1;
                                    }
                                }
                            }
                            TimelineScroller.Point2 previousMove = trimmer.latestPoint;
                            if (previousMove != null) {
                                trimmer.velocityTracker.addMovement(event);
                                // offsetX is measured from the previous move, not from the first
                                // touch, so the translation builds up event by event.
                                float offsetX = event.getX() - previousMove.x;
                                float translationX = trimmer.contentView.getTranslationX() + offsetX;
                                // The normal direction keeps the translation between minus the
                                // content width and 0, and the reversed direction keeps it between
                                // 0 and the width; with a width of 1000, -30 moved by +50 gives
                                // 20, which is clamped to 0.
                                if (trimmer.reversed) {
                                    translationX = Math.min(trimmer.contentView.getWidth(), Math.max(0.0f, translationX));
                                } else if (translationX > 0.0f) {
                                    translationX = 0.0f;
                                } else {
                                    translationX = Math.max(-trimmer.contentView.getWidth(), translationX);
                                }
                                // The same clamped value moves the content, the background and the
                                // optional extra view so they stay aligned; clampExtraView and
                                // settle then work from the new position.
                                trimmer.updateBorderStyle(translationX);
                                trimmer.contentView.setTranslationX(translationX);
                                trimmer.backgroundView.setTranslationX(translationX);
                                View extraView = trimmer.extraView;
                                if (extraView != null) {
                                    extraView.setTranslationX(translationX);
                                }
                                trimmer.clampExtraView(translationX);
                                previousMove.x = event.getX();
                                previousMove.y = event.getY();
                                trimmer.settle();
                            }
                        }
                    } else {
                        // A new press stops any animation still running on the content, the
                        // timeline and the extra view.
                        trimmer.contentView.clearAnimation();
                        trimmer.timelineView.clearAnimation();
                        View extraView2 = trimmer.extraView;
                        if (extraView2 != null) {
                            extraView2.clearAnimation();
                        }
                        trimmer.animationState = 0;
                        trimmer.velocityTracker.clear();
                        // These are two separate Point2 objects, so updating the latest point
                        // during moves leaves the first point intact for the tap and fling checks.
                        trimmer.firstPoint = new TimelineScroller.Point2(event.getX(), event.getY());
                        trimmer.latestPoint = new TimelineScroller.Point2(event.getX(), event.getY());
                        trimmer.velocityTracker.addMovement(event);
                        TimelineUpdateListener timelineUpdateListener3 = trimmer.listener;
                        if (timelineUpdateListener3 != null) {
                            timelineUpdateListener3.onTouchStarted(trimmer.timelineView);
                        }
                    }
                    // Once a scroller exists, every event is consumed here.
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            }
        }
    }

    public final void setProgress(int progress) {
        TimelineScroller trimmer = this.trimmer;
        if (trimmer != null) {
            // With no scroller attached, the call is ignored.
            trimmer.scrollTo(progress, false);
        }
    }

    public final void setStrokeVisibility(boolean visible) {
        // The track container's selected state serves as the stroke switch.
        this.trackContainer.setSelected(visible);
    }

    public final void setTimelineUpdateListener(TimelineUpdateListener timelineUpdateListener) {
        this.listenerDelegate.setValue(this, modeDelegates[0], timelineUpdateListener);
    }

    /**
     * Enabling twice adds only one trimmer, and disabling when none exists only clears the field.
     */
    public final void setTrimmerEnabled(boolean enabled) {
        if (enabled) {
            TrimmerView trimmerView = this.trimmerView;
            if (trimmerView == null) {
                TimelineMetrics timelineMetrics = this.metrics;
                Context context = getContext();
                Objects.requireNonNull(timelineMetrics);
                TrimmerView trimmerView2 = new TrimmerView(context, null, 0, 6);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.topToTop = R.id.videoTrackContainer;
                layoutParams.bottomToBottom = R.id.videoTrackContainer;
                layoutParams.startToStart = R.id.videoTrackContainer;
                layoutParams.endToEnd = R.id.videoTrackContainer;
                // Negative start and end margins of grid_3 minus grid_0_25 widen the trimmer by
                // that amount past each side of the track container it is constrained to.
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.grid_3) - context.getResources().getDimensionPixelSize(R.dimen.grid_0_25);
                layoutParams.setMarginStart(-dimensionPixelSize);
                layoutParams.setMarginEnd(-dimensionPixelSize);
                addView(trimmerView2, layoutParams);
                this.trimmerView = trimmerView2;
                TimelineScroller timelineScroller = this.trimmer;
                if (timelineScroller != null) {
                    // Registering it as the scroller's extra view makes drags move it with the
                    // track; if no scroller is attached yet, it is not registered.
                    timelineScroller.extraView = trimmerView2;
                }
                // timeScale must be set before enabling; copying its translation lines the new
                // trimmer up with the current scroll.
                trimmerView2.setTranslationX(this.timeScale.getTranslationX());
                // The play head and play button are raised so they draw above the new trimmer.
                this.playHead.bringToFront();
                this.playButton.bringToFront();
            }
        } else {
            TrimmerView trimmerView3 = this.trimmerView;
            if (trimmerView3 != null) {
                removeView(trimmerView3);
            }
            this.trimmerView = null;
        }
    }

    public final void setVolumeLevel(int value) {
        this.volumeValue.setVolume(value);
    }

    public final void setVolumeViewVisibility(boolean visible) {
        // 0 is VISIBLE and 8 is GONE.
        this.volumeValue.setVisibility(visible ? 0 : 8);
    }
}
