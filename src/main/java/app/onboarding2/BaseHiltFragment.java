/*
 * Base fragment that gives its subclass a Hilt context wrapper and runs member injection once on
 * attach. Both onAttach overloads create the wrapper lazily and then inject. getContext and the
 * layout inflater hand out that wrapper instead of the host context, so views inflated by the
 * fragment resolve through the fragment's Hilt component. The injected flag keeps a second
 * injection from running when both attach overloads are called.
 */
package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragment.FragmentGetContextFix;
import app.ui.base.BaseSettingsFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends BaseSettingsFragment {
    public ContextWrapper contextWrapper;
    public boolean contextFlag;
    public boolean injected = false;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper built for the old
        // one, so the state check rejects that case. On the first attach there is no wrapper yet,
        // so the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    private void ensureContextWrapper() {
        // The wrapper is built only once and later calls keep it, so the flag below is also read
        // only when the wrapper is first created.
        if (contextWrapper == null) {
            Context provided = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(provided, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null. Unless the flag captured at wrapper creation is
        // set, null is returned instead of building a wrapper around a null context.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a wrapper tied to this fragment, so views it inflates see
        // the fragment's context wrapper rather than the host's.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void injectIfNeeded() {
        // Injection runs at most once per instance. The cast assumes the generated component
        // implements OnboardingInjector and that this instance is an OnboardingFragment.
        if (!injected) {
            injected = true;
            ((OnboardingInjector) generatedComponent()).inject((OnboardingFragment) this);
        }
    }
}
