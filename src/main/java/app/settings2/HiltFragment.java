/*
 * Base for settings fragments that supplies a Hilt context wrapper and triggers injection on
 * attach. Both onAttach overloads build the wrapper when first needed and then call
 * injectIfNeeded, which uses the injected flag to hand the fragment to the generated component
 * once per instance. getContext and onGetLayoutInflater return Hilt-wrapped contexts, so lookups
 * and inflated views resolve through the fragment's component.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;

import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseSettingsFragment {

    /**
     * Built lazily by injectContext and kept for the fragment's life, so a later attach reuses it.
     */
    public ContextWrapper contextWrapper;
    /**
     * While false, getContext returns null whenever the base fragment has no context.
     */
    public boolean disableGetContextFix;
    /**
     * Guards injectIfNeeded so injection runs at most once, although both onAttach overloads call
     * it.
     */
    public boolean injected = false;

    public HiltFragment(int i) {
        super(i);
    }

    /**
     * The wrapper is created once and reused. disableGetContextFix records whether the base context passed
     * the check at that moment.
     */
    private void injectContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must resolve to this same activity, otherwise
        // checkState fails with the message given.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a fresh wrapper so views it inflates get the fragment's
        // component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // With the fix active, a fragment without a base context reports null instead of the kept
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.injectContext();
        return this.contextWrapper;
    }

    @Override
    public void injectIfNeeded() {
        // The instance must be a SettingsFragment and its component a SettingsAttachListener, or
        // the casts below throw ClassCastException.
        if (!this.injected) {
            // The flag is set before the callback, so a call made during it does not inject again.
            this.injected = true;
            ((SettingsAttachListener) this.generatedComponent()).onSettingsAttached((SettingsFragment) this);
        }
    }
}
