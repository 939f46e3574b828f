/*
 * Pager adapter whose page count follows the models list, but every page it creates is a
 * BlankFragment. The pages are empty placeholders, and each model's content is shown by the
 * controller instead.
 */
package app.onboarding2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    public final List<OnboardingModel> models;

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return new BlankFragment();
    }

    public OnboardingPagerAdapter(List<OnboardingModel> models, Fragment fragment) {
        // The fragment passed here becomes the host whose child fragment manager and lifecycle own
        // the page fragments.
        super(fragment);
        this.models = models;
    }
}
