/*
 * An animator listener that sets the binding's errorContainer to GONE once the animation ends, so
 * the view stays visible while it animates.
 */
package app.gallery2;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.binding5.MainScreenBinding;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final MainScreenBinding binding;

    public HideOnEndListener(MainScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        binding.errorContainer.setVisibility(View.GONE);
    }
}
