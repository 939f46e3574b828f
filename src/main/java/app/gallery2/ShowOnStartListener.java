/*
 * An animator listener that sets the binding's errorContainer to VISIBLE when the animation
 * starts, so the animation runs on a shown view.
 */
package app.gallery2;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.binding5.MainScreenBinding;

public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public final MainScreenBinding binding;

    public ShowOnStartListener(MainScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        binding.errorContainer.setVisibility(View.VISIBLE);
    }
}
