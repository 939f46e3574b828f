package app.onboarding2;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

/**
 * Carries out the onboarding view model's actions on the fragment: next page, or close.
 */
public final class OnboardingActionObserver implements Observer {
    public final Object binding;

    public OnboardingActionObserver(OnboardingFragment binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
            OnboardingFragment self = (OnboardingFragment) binding;
            UiEvent event = (UiEvent) t;
            OnboardingFragment.Companion companion = OnboardingFragment.Companion;
            Objects.requireNonNull(self);
            if (event instanceof UiEvent.EndEvent) {
                ViewPager2 pager = self.getBinding().pager;
                // EndEvent moves the pager forward one page, and Finished posts -1 under
                // "OnboardingFragment" when self.isAdded() is true.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                // Events other than EndEvent and Finished throw NoWhenBranchMatchedException.
                if (!(event instanceof UiEvent.Finished)) {
                    throw new NoWhenBranchMatchedException();
                }
                if (self.isAdded()) {
                    self.getParentFragmentManager().popBackStack();
                    Pair[] bundlePairs = new Pair[1];
                    Integer result = -1;
                    bundlePairs[0] = new Pair<>("result", result);
                    androidx.fragment.app.FragmentKt.setFragmentResult(self, "OnboardingFragment", BundleKt.bundleOf(bundlePairs));
                }
            }
            return;
    }
}
