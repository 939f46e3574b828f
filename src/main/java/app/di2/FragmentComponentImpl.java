/*
 * Builder Hilt uses to create a fragment component: fragment() records the fragment, and build()
 * hands it, with the app, activity-retained and activity components, to a new FragmentInjector.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentComponentImpl implements FragmentComponentBuilder {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    public final MainActivityComponent activityImpl;

    public Fragment fragment;

    public FragmentComponentImpl(AppComponent singletonImpl,
                                 SingletonComponentImpl activityRetainedImpl,
                                 MainActivityComponent activityImpl,
                                 Object viewModelModule) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Returns this for chaining; build() must come after it, or the FragmentInjector gets a
        // null fragment, which UserRatingsPreferences then receives.
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentInjector(singletonImpl, activityRetainedImpl, activityImpl, fragment, null);
    }
}
