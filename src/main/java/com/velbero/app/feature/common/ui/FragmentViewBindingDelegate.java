package com.velbero.app.feature.common.ui;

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
 * Builds a view binding lazily from the fragment's view and caches it in binding until
 * ViewBindingCleanupObserver sets the field back to null.
 */
public final class FragmentViewBindingDelegate<T extends ViewBinding> {

    public final Fragment fragment;
    public final Function1<View, T> bindingFactory;
    public T binding;

    public FragmentViewBindingDelegate(Fragment fragment, Function1<? super View, ? extends T> bindingFactory) {
        this.fragment = fragment;
        this.bindingFactory = (Function1<View, T>) bindingFactory;
        // onCreate hands observer to observeForever and onDestroy hands it to removeObserver; both
        // use this one field instance, so the two calls always refer to the same observer.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // A null view lifecycle owner is skipped; otherwise the cleanup observer is added to
            // its lifecycle.
            public final Observer<LifecycleOwner> observer = owner -> {
                if (owner != null) {
                    owner.getLifecycle().addObserver(new ViewBindingCleanupObserver(FragmentViewBindingDelegate.this));
                }
            };

            @Override
            public void onCreate(LifecycleOwner owner) {
                fragment.getViewLifecycleOwnerLiveData().observeForever(observer);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                fragment.getViewLifecycleOwnerLiveData().removeObserver(observer);
            }
        });
    }

    /** getBinding under the delegate's property-getter name (the directory picker calls it so). */
    public T getValue(Fragment thisRef, KProperty<?> property) {
        return getBinding(thisRef, property);
    }

    public T getBinding(Fragment thisRef, KProperty<?> property) {
        T binding = this.binding;
        // The cached binding is returned as long as the field is non-null, even if the view has
        // changed since it was built.
        if (binding != null) {
            return binding;
        }
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // In Lifecycle.State order only DESTROYED is below INITIALIZED, so this rejects only a
        // destroyed view lifecycle.
        if (!viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
        }

        binding = bindingFactory.invoke(thisRef.requireView());
        this.binding = binding;

        return binding;
    }
}
