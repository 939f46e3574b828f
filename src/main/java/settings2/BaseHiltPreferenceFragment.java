/*
 * A Hilt-style base for a preference fragment. It wraps the fragment's context in a component
 * context wrapper, creates the component manager lazily, and injects fields once when the fragment
 * attaches. Each onAttach overload first makes sure the wrapper exists and then injects.
 * getContext and onGetLayoutInflater hand out wrapped contexts so that lookups and inflated views
 * see the component, and the default ViewModel factory goes through Hilt's fragment factory.
 */
package settings2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltPreferenceFragment extends PreferenceFragmentCompat implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that the double-checked creation in generatedComponent makes a
     * fully built manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * This flag stops a second onAttach from injecting a second time.
     */
    public boolean injected = false;

    public ContextWrapper componentContextWrapper;

    public boolean disableGetContextFix;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;

        // Reattaching to an activity other than the one the existing wrapper came from fails here.
        // The first attach has no wrapper yet, so it always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // When super.getContext() is null, this returns null unless the fix flag is set. With the
        // flag set, it goes on to ensureContext and returns the wrapper instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContextWrapper;
    }

    public final void ensureContext() {
        // The wrapper and the fix flag are computed only on first need, and later calls reuse
        // them.
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Injection casts the generated component and this fragment to the debug-options
            // types, so it only works when this instance is a DebugOptionsFragment.
            injected = true;
            ((DebugOptionsFragmentInjector) generatedComponent()).injectDebugOptionsFragment((DebugOptionsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context so that views inflated for this fragment
        // resolve through the component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
