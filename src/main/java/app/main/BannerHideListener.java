/*
 * Tears down the intro banner animation when it finishes and tells the main view model that the
 * intro is over.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.logger.Logger2;
import app.ui.binding6.OverlayBinding;

import com.velbero.app.main.ui.MainActivity;

/**
 * Removes the intro banner once its animation has ended.
 */
public final class BannerHideListener extends AnimatorListenerAdapter {

    public final OverlayBinding banner;
    public final MainActivity activity;

    public BannerHideListener(OverlayBinding banner, MainActivity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;

        // The listener detaches first so it cannot fire again for the same view. The view is then
        // hidden and removed from the activity's container before the view model is notified.
        banner.animationView.removeAnimatorListener(this);
        banner.animationView.setVisibility(View.GONE);
        activity.getBinding().container.removeView(banner.animationView);
        activity.getMainViewModel().onAppIntroComplete();
    }
}
