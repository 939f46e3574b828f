/*
 * Hilt fragment base. It lazily builds one FragmentComponentManager, wraps the fragment's context
 * and layout inflater so views can reach the fragment's component, and injects fields exactly once
 * on attach. Each onAttach overload builds the context wrapper before calling injectIfNeeded,
 * which takes the component from generatedComponent and calls inject3 on it. getContext returns
 * the wrapper rather than the host context, and the ViewModel factory is routed through Hilt's
 * default factories.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public boolean injected;

    /**
     * Volatile, so the double-checked lock in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public HiltFragmentBase(int layoutResId) {
        super(layoutResId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper means every view this fragment inflates sees the
        // Hilt context instead of the plain host context.
        return localInflater
                .cloneInContext(
                        FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock after the first call, and the
        // locked check stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    // Creates the Hilt context wrapper around the fragment's base context on first use.
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // Recorded once with the wrapper; getContext() relies on it after the base context is gone.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());


        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Guards against being attached again to a different activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();

        // Injection runs only after the wrapper exists. The injected flag limits it to one call
        // even when both onAttach overloads run.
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
        // Once super.getContext() is null, the wrapper is still returned only if hasBaseContext was
        // true when it was built.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to Hilt's fragment factory, which the ViewModel
        // provider then uses.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so a reentrant or later call never injects twice.
        // Because of the cast, only BaseSettingsFragment subclasses can pass through here; any
        // other subclass throws ClassCastException.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject3((BaseSettingsFragment) this);
        }
    }
}
