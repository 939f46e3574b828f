/*
 * Per-frame hook for the content fling animation. It refreshes the track border style from the
 * content view's live translation and records that translation in the shared FloatRef, so the
 * end-of-track styling follows the animation as it runs.
 */
package mj;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Ref.FloatRef;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TimelineScroller scroller;
    public final FloatRef translationX;

    public TranslationUpdateListener(TimelineScroller scroller, FloatRef translationX) {
        this.scroller = scroller;
        this.translationX = translationX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TimelineScroller scroller = this.scroller;
        FloatRef ref = this.translationX;
        scroller.updateBorderStyle(scroller.contentView.getTranslationX());
        ref.element = scroller.contentView.getTranslationX();
    }
}
