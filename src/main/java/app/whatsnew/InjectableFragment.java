/*
 * Adds Hilt field injection to a settings fragment. Attaching builds a component context wrapper
 * once and then injects through the generated component. Both getContext and the layout inflater
 * hand out that wrapper instead of the raw host context, so the wrapper must exist before
 * injection runs.
 */
package app.whatsnew;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragment.FragmentGetContextFix;
import app.ui.base.BaseSettingsFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseSettingsFragment {

    /**
     * Set before inject runs, so injection happens at most once per instance even if both onAttach
     * overloads fire.
     */
    public boolean isInjected;

    public ContextWrapper fragmentContextWrapper;
    public boolean hasParentInjector;

    public InjectableFragment(final int contentLayoutId) {
        super(contentLayoutId);
        isInjected = false;
    }

    private void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasParentInjector = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContextWrapper;
        // A wrapper kept from an earlier attach must point at this activity; reattaching to a
        // different activity fails here instead of injecting with a stale context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null; unless hasParentInjector is set, no wrapper is
        // built around it and null is returned.
        if (super.getContext() == null && !hasParentInjector) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public void injectIfNeeded() {
        if (!isInjected) {
            isInjected = true;
            ((FragmentInjector) generatedComponent()).inject((WhatsNewFragment) this);
        }
    }
}
