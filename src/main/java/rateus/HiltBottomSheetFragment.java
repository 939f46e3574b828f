/*
 * A bottom-sheet base class that performs Hilt member injection for RateUsFragment. On attach, it
 * wraps the host context in a component-aware ContextWrapper once, then injects once.
 * generatedComponent builds the FragmentComponentManager lazily, using double-checked locking on
 * lock. getContext, onGetLayoutInflater and the default view model factory all route through
 * Hilt's managers, so views, lookups and view models see the fragment's component.
 */
package rateus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment
    extends BottomSheetDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked read in generatedComponent only ever sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Both onAttach overloads call inject, and the flag makes the injection happen at most once.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;

    public ContextWrapper contextWrapper;

    public final void initContextWrapper() {
        // Built only on the first call. Later attaches reuse the same wrapper, and the fix flag is
        // read from the host context at that same moment.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment would be re-attached to another activity.
        Preconditions.checkState(
          wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with the component-aware wrapper instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again under the lock, because another thread may have created the
                // manager between the first check and acquiring the lock.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((RateUsFragmentInjector) generatedComponent())
                .injectRateUsFragment((RateUsFragment) this);
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the fragment's normal factory, so Hilt view models resolve and
        // others fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach this returns null unless disableGetContextFix was set. Otherwise it returns
        // the wrapper, never the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }
}
