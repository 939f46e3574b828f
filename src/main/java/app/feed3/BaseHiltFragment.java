/*
 * Wraps the fragment's context in a Hilt fragment context wrapper and runs dependency injection
 * once when the fragment attaches. Both onAttach overloads create the wrapper if it is missing and
 * then call injectIfNeeded, which uses the injected flag so the component's onAttached runs a
 * single time. getContext returns the cached wrapper, and onGetLayoutInflater gives inflaters a
 * wrapped context, so code that reads the context or inflates views sees the wrapped one.
 */
package app.feed3;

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

public abstract class BaseHiltFragment extends BaseSettingsFragment {
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean disableGetContextFix;

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is created only once, so a later attach to a different activity would keep a
        // wrapper tied to the old one; this check fails in that case instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment has no context, unless the fix flag is set; otherwise it
        // returns the cached wrapper, creating it on first use.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a Hilt wrapper around the inflater, so views inflated through it get
        // that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void injectIfNeeded() {
        // Both onAttach overloads call this, and the flag makes only the first call inject.
        if (!injected) {
            injected = true;
            ((FeedFragmentListener) generatedComponent()).onAttached((FeedFragment) this);
        }
    }
}
