package com.velbero.app.common.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A property delegate for Fragment-scoped View Bindings.
 *
 * @param <T> The View Binding type that will be lazily instantiated
 */
public final class FragmentViewBindingDelegate<T extends ViewBinding> {

    // The Fragment whose view binding is managed by this class
    public final Fragment fragment;
    // The lambda that produces a binding given the root View of the Fragment
    public final Function1<View, T> bindingFactory;

    // The current view binding for the Fragment or null if the view is destroyed
    public T binding;

    /**
     * Construct a [FragmentViewBindingDelegate].
     *
     * @param fragment       The Fragment whose view binding is managed by this class
     * @param bindingFactory A lambda that produces a binding given the root View of the Fragment
     */
    public FragmentViewBindingDelegate(Fragment fragment, Function1<? super View, ? extends T> bindingFactory) {
        this.fragment = fragment;
        // The double cast narrows the wildcard factory to the field's exact type. It compiles
        // unchecked, so the factory must really return a T.
        this.bindingFactory = (Function1<View, T>) (Function1) bindingFactory;

        // Observe the Fragment's view lifecycle owner from the Fragment's creation until its destruction
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // Registered when the Fragment is created, removed when it is destroyed
            // A null view lifecycle owner is skipped; otherwise ClearBindingObserver is added to its lifecycle.
            public final Observer<LifecycleOwner> observer = owner -> {
                if (owner != null) {
                    owner.getLifecycle().addObserver(new ClearBindingObserver(FragmentViewBindingDelegate.this));
                }
            };

            @Override
            public void onCreate(LifecycleOwner owner) {
                // observeForever keeps the observer registered whatever the owner's state. The
                // matching removeObserver in onDestroy stops it from outliving the Fragment.
                fragment.getViewLifecycleOwnerLiveData().observeForever(observer);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                fragment.getViewLifecycleOwnerLiveData().removeObserver(observer);
            }
        });
    }

    /**
     * Returns the cached binding, or builds one from the Fragment's root view and caches it until
     * the view lifecycle is destroyed.
     */
    public T getValue(Fragment thisRef, KProperty<?> property) {
        T binding = this.binding;
        if (binding != null) {
            return binding;
        }

        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Lifecycle.State lifeCycleState = viewLifecycleOwner.getLifecycle().getCurrentState();
        // Every Lifecycle state except DESTROYED is at least INITIALIZED, so this only throws once
        // the view lifecycle has been destroyed.
        if (!lifeCycleState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
        }

        // requireView throws if the Fragment has no view yet.
        return this.binding=bindingFactory.invoke(thisRef.requireView());
    }
}
