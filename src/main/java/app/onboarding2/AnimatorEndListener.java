/*
 * Adapts a Kotlin no-argument callback to Android's Animator.AnimatorListener. The callback runs
 * from onAnimationEnd, and the start, repeat and cancel callbacks do nothing.
 */
package app.onboarding2;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function0<Unit> onEnd;

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // OnboardingController.slideOut installs this listener, so its onEnd callback runs after
        // the slide animation.
        this.onEnd.invoke();
    }

    public AnimatorEndListener(Function0<Unit> onEnd) {
        this.onEnd = onEnd;
    }
}
