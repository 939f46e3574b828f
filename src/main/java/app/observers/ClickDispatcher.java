package app.observers;

import android.view.View;

import app.pelnovel.OnboardingPagerController;
import app.pelnovel.SurveyEvent;

/**
 * Click listener of the age prompt, the onboarding screen and the survey; kind fixes the target's type and
 * the action.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                // The survey's disabled Next button: with nothing selected the view model only
                // records the click.
                ((OnboardingPagerController) this.target).categoryEvents.setValue(SurveyEvent.NextClicked.INSTANCE);
                return;
        }
    }
}
