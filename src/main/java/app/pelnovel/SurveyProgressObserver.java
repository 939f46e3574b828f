/*
 * Applies the survey model's next-button flag to the pager controller. When the flag is true,
 * swipes are allowed in every direction and the Next button is enabled. When it is false, swipes
 * are limited to LEFT and Next is disabled.
 */
package app.pelnovel;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import logging.Logger;
import app.swipe.SwipeDirection;

/**
 * Applies the survey's next-button model to the pager: the Next button and the allowed swipe directions.
 */
public final class SurveyProgressObserver implements Observer {
    public final Object target;

    public SurveyProgressObserver(OnboardingPagerController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p) {
        OnboardingPagerController onboardingPagerController = (OnboardingPagerController) target;
        PelnoVelModel pelnoVelModel = (PelnoVelModel) p;
        Logger.Companion loggerCompanion = Logger.Companion;
        int logLevel = Logger2.level;
        boolean nextButtonEnabled = pelnoVelModel.nextButtonEnabled;
        // The swipe restriction and the button are both driven by the same flag, so they change
        // together on every model.
        SwipeDirection allowedDirections = nextButtonEnabled ? SwipeDirection.ALL : SwipeDirection.LEFT;
        onboardingPagerController.itemDecoration.direction = allowedDirections;
        onboardingPagerController.binding.nextButton.setEnabled(nextButtonEnabled);
        return;
    }
}
