package gesturehint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.gesture.GestureHintView;

/**
 * Runs once the gesture hint's scrim has faded in: the hint's animation then fades in and plays.
 */
public final class HintFadeInListener extends AnimatorListenerAdapter {
    public final GestureHintView hintView;

    public HintFadeInListener(GestureHintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hintView.lottieView.animate().alpha(1.0F);
        hintView.lottieView.playAnimation();
    }
}
