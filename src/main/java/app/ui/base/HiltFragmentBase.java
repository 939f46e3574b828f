package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.q;
import androidx.lifecycle.x0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends q implements ip.b_2 {
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public boolean injected;

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock;

    public HiltFragmentBase(int layoutResId) {
        this.o0 = layoutResId;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater localInflater = super.X(bundle);
        // Views inflated through this inflater get the Hilt fragment wrapper as their context.
        return localInflater
                .cloneInContext(
                        new ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object j() {
        // Double-checked locking: the volatile read skips the lock once built, and the lock lets
        // only one manager be created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.j();
    }


    // Creates the Hilt context wrapper around the fragment's base context on first use.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.s(), this);

            // Recorded once with the wrapper; s() relies on it after the base context is gone.
            hasBaseContext = dp.a_2.a(super.s());


        }
    }

    @Override
    public void P(Activity activity) {
        Y = true;
        // Guards against being attached again to a different activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        l4.b_2.c(
                contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        // The activity check runs before the existing wrapper is reused, so a wrapper built for
        // another activity is not kept.
        ensureContextWrapper();

        // Both attach overloads reach this; the injected flag turns the second call into a no-op.
        injectIfNeeded();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        ensureContextWrapper();

        injectIfNeeded();
    }

    @Override
    public Context s() {
        // Once super.s() is null, the wrapper is still returned only if hasBaseContext was true
        // when it was built.
        if (super.s() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public x0_2.b_2 o() {
        return fp.a_2.b(this, super.o());
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so a re-entrant call during injection does not inject
        // twice.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) j();
            // Only BaseSettingsFragment subclasses can be injected; any other subclass throws
            // ClassCastException here.
            injector.inject3((BaseSettingsFragment) this);
        }
    }
}
