/*
 * Base fragment that routes its context and layout inflater through a Hilt
 * FragmentComponentManager wrapper and injects itself once when attached. Both onAttach overloads
 * call super first, then build the wrapper from super.getContext(), then inject, so the wrapper
 * exists before injection and before any getContext() caller sees it. The variant fixed at
 * construction picks the component interface and the fragment type that injectIfNeeded uses.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentGetContextFix;

/**
 * Base fragment whose variant chooses the concrete type to inject. Variant 0 must be an
 * IxreRelErrorFragment and any other value an IxreRelFragment, or injectIfNeeded throws
 * ClassCastException.
 */
public abstract class HiltFragment extends BaseSettingsFragment {

    /**
     * Set to true on the first injectIfNeeded and never cleared, so reattaching the same instance
     * does not inject again.
     */
    public boolean injected;

    /**
     * Copied from FragmentGetContextFix when the wrapper is first built. While true, getContext()
     * keeps returning the wrapper even after the base context has become null.
     */
    public boolean contextReady;

    /**
     * Built on first need and then reused, which lets onAttach(Activity) check that a later attach
     * still resolves to the same activity.
     */
    public ContextWrapper contextWrapper;

    public final int variant;

    public HiltFragment(int contentId, int kind) {
        super(contentId);
        this.variant = kind;
        injected = false;
    }

    /**
     * Only the first call builds anything, so the wrapper stays bound to the context seen on that
     * first attach.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            var context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    private void ensureContextInit() {
        if (this.contextWrapper == null) {
            var context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        switch (variant) {
            case 0:
                super.onAttach(activity);
                var wrapper = this.contextWrapper;
                // On a second attach to a different activity, the existing wrapper resolves to the
                // old one and checkState throws IllegalStateException. A first attach has no
                // wrapper and always passes.
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureContextInit();
                this.injectIfNeeded();
                return;
            case 1:
            default:
                super.onAttach(activity);
                wrapper = this.contextWrapper;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureContextWrapper();
                this.injectIfNeeded();
        }
    }

    @Override
    public void onAttach(Context context) {
        switch (variant) {
            case 0:
                super.onAttach(context);
                this.ensureContextInit();
                this.injectIfNeeded();
                return;
            case 1:
            default:
                super.onAttach(context);
                this.ensureContextWrapper();
                this.injectIfNeeded();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0:
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                // Each call wraps the inflater in a new wrapper instead of reusing contextWrapper,
                // so inflated views get a context built from the inflater's own context.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            case 1:
            default:
                LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
                return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
        }
    }

    @Override
    public Context getContext() {
        ContextWrapper wrapper = null;
        switch (variant) {
            case 0:
                // Example: before the first attach, super.getContext() is null and contextReady is
                // false, so this returns null. After detach it returns the old wrapper only when
                // contextReady is true.
                if (super.getContext() != null || contextReady) {
                    this.ensureContextInit();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            case 1:
            default:
                if (super.getContext() != null || contextReady) {
                    this.ensureContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
        }
    }

    @Override
    public void injectIfNeeded() {
        switch (variant) {
            case 0:
                // The flag is set before the call, so onAttach(Activity) and onAttach(Context) together inject only once. If the
                // call throws, it is not retried.
                if (!injected) {
                    this.injected = true;
                    ((IxreRelListener) this.generatedComponent()).handle((IxreRelErrorFragment) this);
                }
                return;
            case 1:
            default:
                // The same once-only guard as variant 0, here casting to IxreRelFragment and
                // handing it to IxreRelInjector.
                if (!injected) {
                    this.injected = true;
                    ((IxreRelInjector) this.generatedComponent()).inject((IxreRelFragment) this);
                }
        }
    }

}
