/*
 * Drives horizontal scrolling of a timeline by translating a content view, a background view and
 * an optional extra view, and maps that translation to a whole-second position from 0 to
 * durationMs/1000. scrollTo places the views for a position, and settle reads the position back
 * from the current translation. fling animates toward a clamped target and ends in settle and
 * notifyScroll through the shared animator listener, with animationState making sure a cancelled
 * fling settles only once. An edge view follows the content until it would cross the track's right
 * side plus padding, where it is pinned, and the track's background changes with the translation.
 */
package mj;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import f.CoroutineScopes;

import app.logger.Logger2;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.internal.Ref.FloatRef;

public final class TimelineScroller {
    public final TimelineView timelineView;
    public final View contentView;
    public final View backgroundView;
    public final View trackView;
    public View edgeView;
    public final boolean reversed;
    public final long durationMs;
    public final VelocityTracker velocityTracker;
    /**
     * Highest scroll position in whole seconds; a durationMs of 10500 gives 10, because integer
     * division drops the fraction.
     */
    public int scrollRange;
    public int scrollPosition;
    /**
     * Sign applied to translations: 1 normally, so a forward position moves content left, and -1
     * when reversed, so it moves right.
     */
    public final int direction;
    public final int edgePadding;
    public boolean scrolling;
    public View extraView;
    public TimelineView.TimelineUpdateListener listener;
    public final Animator.AnimatorListener animatorListener;
    /**
     * 2 while a fling runs, 1 once an animation is cancelled, and 0 after a fling ends normally;
     * onAnimationEnd settles only when the value is not 1.
     */
    public int animationState;
    public Point2 latestPoint;
    public Point2 firstPoint;
    /**
     * Edge view bounds captured on the first clampExtraView call; null until then, and fling skips
     * the edge animation while it is null.
     */
    public Rect lockedRect;
    /**
     * Translation that puts the edge view's left side at the track's right side plus edgePadding,
     * measured from lockedRect.
     */
    public float lockedX;

    public TimelineScroller(TimelineView timelineView, View contentView, View backgroundView, View trackView, View edgeView, boolean reversed, long durationMs) {
        this.timelineView = timelineView;
        this.contentView = contentView;
        this.backgroundView = backgroundView;
        this.trackView = trackView;
        this.edgeView = edgeView;
        this.reversed = reversed;
        this.durationMs = durationMs;
        this.velocityTracker = VelocityTracker.obtain();
        this.scrollRange = (int) (durationMs / 1000);
        this.direction = reversed ? -1 : 1;
        this.edgePadding = timelineView.getContext().getResources().getDimensionPixelSize(R.dimen.grid_1_5);
        // Shared by every fling's content animation. Animator calls onAnimationEnd after
        // onAnimationCancel as well, so cancel marks state 1 and the end callback then skips a
        // second settle.
        this.animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Objects.requireNonNull(TimelineScroller.this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animationState = 1;
                TimelineScroller.this.settle();
                TimelineScroller.this.notifyScroll();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a normal end the position is settled and reported, and the listener also
                // gets onTimelineTap.
                if (animationState != 1) {
                    Objects.requireNonNull(TimelineScroller.logger);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    Objects.requireNonNull(TimelineScroller.this);
                    TimelineScroller.this.settle();
                    TimelineScroller.this.notifyScroll();
                    animationState = 0;
                    TimelineView.TimelineUpdateListener updateListener = listener;
                    if (updateListener != null) {
                        updateListener.onTimelineTap(TimelineScroller.this.timelineView);
                    }
                }
            }
        };
    }

    /**
     * Clamps position into 0..scrollRange and stores it. With notify false it moves the views to
     * match and tells no one; with notify true it only reports the stored position and leaves the
     * translations alone. Example: scrollRange 10, position 5, content width 800, direction 1
     * gives translationX -400, and position 15 is first clamped to 10, giving -800.
     */
    public final void scrollTo(int position, boolean notify) {
        if (position < 0) {
            position = 0;
        }
        int maxPosition = this.scrollRange;
        if (position > maxPosition) {
            position = maxPosition;
        }
        this.scrollPosition = position;
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        if (!notify) {
            // A zero range maps every position to translation 0, so no division by zero occurs.
            float translationX = this.scrollRange == 0 ? 0.0f : ((-(((float) this.scrollPosition) / ((float) this.scrollRange))) * ((float) this.contentView.getWidth())) * ((float) this.direction);
            this.contentView.getTranslationX();
            // The border style is chosen from the new translation before the views receive it.
            updateBorderStyle(translationX);
            this.contentView.setTranslationX(translationX);
            this.backgroundView.setTranslationX(translationX);
            View view = this.extraView;
            if (view != null) {
                view.setTranslationX(translationX);
            }
            // The edge view takes the same translation unless that would carry it past the track
            // line, where it stays pinned.
            clampExtraView(translationX);
            return;
        }
        notifyScroll();
    }

    public final void notifyScroll() {
        TimelineView.TimelineUpdateListener updateListener = this.listener;
        if (updateListener != null) {
            // The total is recomputed from durationMs rather than read from scrollRange.
            updateListener.onRangeChanged(this.timelineView, this.scrollPosition, (int) (this.durationMs / 1000));
        }
    }

    /**
     * Inverse of scrollTo: turns the current content translation back into a position and notifies
     * the listener. Example: translationX -400, width 800, direction 1 and scrollRange 10 give
     * progress 0.5 and position 5; the int cast truncates, so 5.9 becomes 5.
     */
    public final void settle() {
        float progress = (-this.contentView.getTranslationX()) / ((float) this.contentView.getWidth()) * ((float) this.direction);
        scrollTo((int) (((float) this.scrollRange) * progress), true);
    }

    /**
     * Treats velocity as pixels per second: distance covers 500 ms at that speed, and the target
     * moves by half of it. Example: 2000 gives distance 1000 and offset 500, so content at -100
     * aims for 400, which the normal-mode clamp turns into 0.
     */
    public final void fling(float velocity) {
        this.animationState = 2;
        float distance = (velocity / ((float) TimeUnit.SECONDS.toMillis(1))) * 500.0f;
        float offset = distance / ((float) 2);
        float translationX = this.contentView.getTranslationX() + offset;
        // Reversed content may only sit in 0..width and normal content in -width..0, so a fling
        // never leaves the scrollable span.
        if (this.reversed) {
            if (!(translationX < 0.0f)) {
                if (translationX > ((float) this.contentView.getWidth())) {
                    translationX = (float) this.contentView.getWidth();
                }
            } else {
                translationX = 0.0f;
            }
        } else if (!(translationX > 0.0f)) {
            if (translationX < ((float) (-this.contentView.getWidth()))) {
                translationX = (float) (-this.contentView.getWidth());
            }
        } else {
            translationX = 0.0f;
        }
        // The update listener keeps the latest animated content translation in floatRef.
        FloatRef floatRef = new FloatRef();
        floatRef.element = this.contentView.getTranslationX();
        // Only the content animation carries the listeners, so border updates and the final settle
        // follow its frames; the background and extra view just animate to the same target over
        // the same 500 ms.
        this.contentView.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).translationX(translationX).setUpdateListener(new TranslationUpdateListener(this, floatRef)).setListener(this.animatorListener);
        this.backgroundView.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).translationX(translationX);
        View view = this.extraView;
        if (view != null) {
            ViewPropertyAnimator animate = view.animate();
            if (animate != null) {
                ViewPropertyAnimator interpolator = animate.setInterpolator(new DecelerateInterpolator());
                if (interpolator != null) {
                    ViewPropertyAnimator duration = interpolator.setDuration(500);
                    if (duration != null) {
                        duration.translationX(translationX);
                    }
                }
            }
        }
        // Applies the clampExtraView pinning rule to the fling target; nothing is pinned or
        // animated until clampExtraView has set lockedRect.
        if (this.lockedRect != null) {
            Rect trackRect = CoroutineScopes.rectOf(this.trackView);
            if (!(this.lockedRect.left + translationX > ((float) (trackRect.right + this.edgePadding)))) {
                translationX = this.lockedX;
            }
            View view2 = this.edgeView;
            if (view2 != null) {
                ViewPropertyAnimator animate2 = view2.animate();
                if (animate2 != null) {
                    ViewPropertyAnimator interpolator2 = animate2.setInterpolator(new DecelerateInterpolator());
                    if (interpolator2 != null) {
                        ViewPropertyAnimator duration2 = interpolator2.setDuration(500);
                        if (duration2 != null) {
                            duration2.translationX(translationX);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the edge view with the content but holds it at the track line. Example: track right
     * 300, padding 12 and edge left 500 give lockedX -188; translation -100 puts its left at 400,
     * which is past 312, so it follows, while -250 puts it at 250, so it is held at -188.
     */
    public final void clampExtraView(float translationX) {
        View view = this.edgeView;
        if (view != null) {
            Rect edgeRect = CoroutineScopes.rectOf(view);
            Rect trackRect = CoroutineScopes.rectOf(this.trackView);
            // The first call fixes the reference bounds and later calls reuse them, so the pin
            // point does not drift as the edge view moves.
            if (this.lockedRect == null) {
                this.lockedRect = edgeRect;
                this.lockedX = ((float) (trackRect.right + this.edgePadding)) - ((float) edgeRect.left);
            }
            if (!(((float) this.lockedRect.left) + translationX > ((float) (trackRect.right + this.edgePadding)))) {
                translationX = this.lockedX;
            }
            View view2 = this.edgeView;
            if (view2 != null) {
                view2.setTranslationX(translationX);
            }
        }
    }

    /**
     * Chooses the track background: an end stroke while the translated content reaches the track
     * edge, plain white otherwise. Normal mode compares against the track's right side and the
     * content's left side; reversed mode uses the track's left side and the content's right side,
     * with the comparison mirrored.
     */
    public final void updateBorderStyle(float translationX) {
        View view;
        int trackEdge;
        if (this.reversed) {
            view = this.trackView;
            trackEdge = view.getLeft();
        } else {
            view = this.trackView;
            trackEdge = view.getRight();
        }
        boolean atTrackEnd = true;
        boolean isReversed = this.reversed;
        // Example in normal mode: with track right 300 and content left 0, translation 350 passes
        // 300 and gives white, while -400 keeps the stroke.
        if (isReversed) {
            if (translationX < ((float) (trackEdge - this.contentView.getRight()))) {
                atTrackEnd = false;
            }
        } else if (translationX > ((float) (trackEdge - this.contentView.getLeft()))) {
            atTrackEnd = false;
        }
        if (!atTrackEnd) {
            this.trackView.setBackgroundResource(R.drawable.bg_white);
            return;
        }
        this.trackView.setBackgroundResource(R.drawable.bg_end_stroke_black);
    }

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    /**
     * Plain x, y holder with value equality. Float.compare makes NaN equal to NaN and 0.0 differ
     * from -0.0, and hashCode follows the same values.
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
            if (Float.compare(this.x, other.x) != 0) {
                return false;
            }
            if (Float.compare(this.y, other.y) != 0) {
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
