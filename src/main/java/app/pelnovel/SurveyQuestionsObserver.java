/*
 * Loads the survey's question list into the pager adapter. The adapter's list is cleared, refilled
 * and notified only when its contents differ from the new list, so an equal list causes no rebind.
 * The pager's offscreen limit is set to the list size in either case, so every question page is
 * kept.
 */
package app.pelnovel;

import androidx.lifecycle.Observer;

import app.logger.Logger2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the survey's question list to the pager adapter.
 */
public final class SurveyQuestionsObserver implements Observer {
    public final Object target;

    public SurveyQuestionsObserver(OnboardingPagerController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        OnboardingPagerController pagerController = (OnboardingPagerController) target;
        List list = (List) value;
        Objects.requireNonNull(pagerController);
        Objects.requireNonNull(OnboardingPagerController.logger);
        Logger2.Companion tree = Logger2.Companion;
        int treeCount = Logger2.level;
        CategoryPagerAdapter adapter = pagerController.adapter;
        // areEqual compares the two lists with equals, that is, element by element.
        if (!Intrinsics.areEqual(adapter.models, list)) {
            adapter.models.clear();
            adapter.models.addAll(list);
            adapter.notifyDataSetChanged();
        }
        pagerController.binding.pager.setOffscreenPageLimit(list.size());
        return;
    }
}
