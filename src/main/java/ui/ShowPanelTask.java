/*
 * Fades the dim overlay in and animates the content layout onto the controller's collapsed
 * constraints, both over 150 ms. The overlay is made clickable before its fade starts.
 */
package ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Shows the effects panel's header buttons: the counterpart of EffectsPanelController.hide(), posted
 * by refreshVisibility once a selected effect is visible in the list.
 */
public final class ShowPanelTask implements Runnable {
    public final EffectsPanelController controller;

    public ShowPanelTask(EffectsPanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        ConstraintLayout constraintLayout = this.controller.binding.contentLayout;
        View dimOverlay = this.controller.binding.dimOverlay;
        dimOverlay.setClickable(true);
        dimOverlay.animate().alpha(1.0f).setDuration(150L);
        Transition transition = new ChangeBounds();
        transition.setInterpolator(new DecelerateInterpolator());
        transition.setDuration(150L);
        // Must come before applyTo, so that the transition records the bounds before the
        // constraint change and animates to the new ones; otherwise the views jump.
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        ConstraintSet constraints = this.controller.collapsedConstraints;
        // With no stored constraints, only the overlay fades in and the layout keeps its current
        // constraints.
        if (constraints != null) {
            constraints.applyTo(constraintLayout);
        }
    }
}
