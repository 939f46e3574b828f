/*
 * Base for StartFragment that wraps the fragment's context and layout inflater in Hilt component
 * contexts, then injects on attach. Both onAttach overloads create the cached wrapper before
 * injecting, and getContext hands out that same wrapper. Injection registers the instance, cast to
 * StartFragment, with the generated component.
 */
package app.feed.start;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragment.FragmentGetContextFix;
import app.ui.base.BaseSettingsFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment extends BaseSettingsFragment {
    public ContextWrapper contextWrapper2;
    public boolean usesHiltContext;
    public boolean injected2 = false;

    private void ensureContextWrapper2() {
        if (this.contextWrapper2 == null) {
            this.contextWrapper2 =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once together with the wrapper, this flag decides whether getContext still
            // returns the wrapper after the framework context is gone.
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for its component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public HiltBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast if the instance is reattached to an activity other than the one its cached
        // wrapper was built from.
        Preconditions.checkState(
                contextWrapper2 == null
                        || FragmentComponentManager.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        ensureContextWrapper2();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // When detached and the flag is unset, returns null like a plain fragment instead of the
        // cached wrapper.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContextWrapper2();
        return contextWrapper2;
    }

    @Override
    public void injectIfNeeded() {
        // The flag limits injection to once per instance, even though both onAttach overloads call
        // this.
        if (!injected2) {
            injected2 = true;
            ((StartFragmentCallback) generatedComponent())
                    .registerStartFragment((StartFragment) this);
        }
    }
}
