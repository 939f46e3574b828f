package app.observers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseSettingsFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Base fragment whose variant chooses the concrete type to inject. Variant 0 must be an
 * IxreRelErrorFragment and any other value an IxreRelFragment, or injectIfNeeded throws
 * ClassCastException.
 */
public abstract class HiltFragment extends BaseSettingsFragment {

    public boolean injected;

    public boolean contextReady;

    public ContextWrapper contextWrapper;

    public final int variant;

    public HiltFragment(int contentId, int kind) {
        super(contentId);
        this.variant = kind;
        injected = false;
    }

    /**
     * Builds the wrapper only once, and contextReady is computed from the same base context.
     * ensureContextInit does exactly the same.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            var context = super.s();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextReady = dp.a_2.a(super.s());
        }
    }
    private void ensureContextInit() {
        if (this.contextWrapper == null) {
            var context = super.s();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextReady = dp.a_2.a(super.s());
        }
    }

    @Override
    public void P(Activity activity) {
        switch (variant) {
            case 0:
                super.P(activity);
                var wrapper = this.contextWrapper;
                // Re-attaching is allowed only with the activity the existing wrapper already
                // wraps. Otherwise the check fails with this message.
                l4.b_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureContextInit();
                this.injectIfNeeded();
                return;
            case 1:
            default:
                super.P(activity);
                wrapper = this.contextWrapper;
                l4.b_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureContextWrapper();
                this.injectIfNeeded();
        }
    }

    @Override
    public void Q(Context context) {
        switch (variant) {
            case 0:
                super.Q(context);
                this.ensureContextInit();
                this.injectIfNeeded();
                return;
            case 1:
            default:
                super.Q(context);
                this.ensureContextWrapper();
                this.injectIfNeeded();
        }
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        switch (variant) {
            case 0:
                LayoutInflater inflater = super.X(savedInstanceState);
                // Every call wraps a new FragmentContextWrapper around the inflater.
                return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
            case 1:
            default:
                LayoutInflater baseInflater = super.X(savedInstanceState);
                return baseInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(baseInflater, this));
        }
    }

    @Override
    public Context s() {
        ContextWrapper wrapper = null;
        switch (variant) {
            case 0:
                // Returns null until a base context exists. Once the wrapper is built,
                // contextReady keeps it returned even after the base context is gone.
                if (super.s() != null || contextReady) {
                    this.ensureContextInit();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            case 1:
            default:
                if (super.s() != null || contextReady) {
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
                // The flag is set before the call, so P and Q together inject only once. If the
                // call throws, it is not retried.
                if (!injected) {
                    this.injected = true;
                    ((IxreRelListener) this.j()).handle((IxreRelErrorFragment) this);
                }
                return;
            case 1:
            default:
                if (!injected) {
                    this.injected = true;
                    ((IxreRelInjector) this.j()).inject((IxreRelFragment) this);
                }
        }
    }

}
