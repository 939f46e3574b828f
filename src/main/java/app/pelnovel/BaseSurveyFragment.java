/*
 * Base fragment that wraps the host context in a Hilt component context and runs a one-time
 * injection step on attach. onAttach builds the wrapper once, checks that a repeat attach comes
 * from the same activity, and then calls injectIfNeeded. getContext and onGetLayoutInflater hand
 * that wrapper to everything else. injectionFlavor is fixed at construction and decides which
 * component callback injectIfNeeded casts to and which concrete subclass it passes in, so a
 * subclass must supply the flavor that matches its own type.
 */
package app.pelnovel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-style base for the survey fragments. injectionFlavor 0 belongs to PelnoVelFragment,
 * and any other value to PelnoVelHostFragment.
 */
public abstract class BaseSurveyFragment extends BaseSettingsFragment {
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the base fragment has lost its context.
     */
    public boolean injectedContext;
    public final int injectionFlavor;
    /**
     * Built on first need and then reused. onAttach(Activity) compares its activity against this
     * wrapper on each later attach.
     */
    public ContextWrapper componentContext;
    /**
     * Guards injectIfNeeded so the component callback runs at most once per instance.
     */
    public boolean injected;

    /**
     * contentLayoutId goes straight to the settings base. injectionFlavor cannot change after this
     * point.
     */
    public BaseSurveyFragment(int contentLayoutId, int injectionFlavor) {
        super(contentLayoutId);
        this.injectionFlavor = injectionFlavor;
        this.injected = false;
    }

    /**
     * Does nothing once componentContext exists, so the wrapper and the injectedContext flag both
     * come from the first context the fragment sees.
     */
    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextWrapper, used by every flavor other than 0.
     */
    private void ensureContextWrapperLegacy() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Both flavors clone the inflater, so views it inflates get the component wrapper as their
        // context instead of the plain host context.
        switch (this.injectionFlavor) {
            case 0:
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            default:
                LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
                return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        switch (this.injectionFlavor) {
            case 0:
                super.onAttach(activity);
                ContextWrapper componentContext = this.componentContext;
                // A second attach with a different activity than the one behind the existing
                // wrapper fails here, before any wrapper or injection work.
                Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapper();
                injectIfNeeded();
                return;
            default:
                super.onAttach(activity);
                ContextWrapper componentContext2 = this.componentContext;
                Preconditions.checkState(componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapperLegacy();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        // This overload does no same-activity check of its own. It only makes sure the wrapper
        // exists before injecting.
        switch (this.injectionFlavor) {
            case 0:
                super.onAttach(context);
                ensureContextWrapper();
                injectIfNeeded();
                return;
            default:
                super.onAttach(context);
                ensureContextWrapperLegacy();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public Context getContext() {
        switch (this.injectionFlavor) {
            case 0:
                // Returns null only while the base fragment has no context and the fix flag is
                // false. Otherwise the wrapper is created if needed and returned.
                if (super.getContext() == null && !this.injectedContext) {
                    return null;
                }
                ensureContextWrapper();
                return this.componentContext;
            default:
                if (super.getContext() == null && !this.injectedContext) {
                    return null;
                }
                ensureContextWrapperLegacy();
                return this.componentContext;
        }
    }

    @Override
    public void injectIfNeeded() {
        switch (this.injectionFlavor) {
            case 0:
                if (!this.injected) {
                    // The flag is set before the callback runs, so a callback that throws is not
                    // retried on a later attach.
                    this.injected = true;
                    // The component object must implement SurveyFragmentListener and this instance
                    // must be a PelnoVelFragment, or the casts throw ClassCastException.
                    SurveyFragmentListener host = (SurveyFragmentListener) generatedComponent();
                    PelnoVelFragment fragment = (PelnoVelFragment) this;
                    host.onFragmentAttached(fragment);
                    return;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // Other flavors need a PelnoVelListener component and a PelnoVelFragment2
                    // instance instead.
                    PelnoVelListener pelnoVelListener = (PelnoVelListener) generatedComponent();
                    PelnoVelFragment2 pelnoVelFragment = (PelnoVelFragment2) this;
                    pelnoVelListener.attachTo(pelnoVelFragment);
                    return;
                }
                return;
        }
    }
}
