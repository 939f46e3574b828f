/*
 * Maps each survey action onto PelnoVelFragment2. FinishAction finishes with true and a null list,
 * and OpenPreviousAction finishes with false and an empty list. OpenNextPage moves the pager
 * controller's view pager to the action's index. Any other action is ignored.
 */
package app.pelnovel;

import androidx.lifecycle.Observer;

/**
 * Carries out the survey view model's actions on the fragment: finish, close, or the next page.
 */
public final class SurveyActionObserver implements Observer {
    public final Object target;

    public SurveyActionObserver(PelnoVelFragment2 target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        PelnoVelFragment2 fragment = (PelnoVelFragment2) target;
        SurveyAction action = (SurveyAction) arg;
        if (action instanceof SurveyAction.FinishAction) {
            fragment.finishWithResult(true, null);
        } else if (action instanceof SurveyAction.OpenPreviousAction) {
            fragment.finishWithResult(false, kotlin.collections.CollectionsKt.emptyList());
        } else if (action instanceof SurveyAction.OpenNextPage) {
            OnboardingPagerController controller = fragment.pagerController;
            int questionIndex = ((SurveyAction.OpenNextPage) action).index;
            // setCurrentItem takes an absolute position, so the index is the target page, not a
            // step count.
            controller.binding.viewPager.setCurrentItem(questionIndex);
        }
        return;
    }
}
