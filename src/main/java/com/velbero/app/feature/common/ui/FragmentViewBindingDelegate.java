package com.velbero.app.feature.common.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cq.h_2;

import app.observers.DispatchingObserver;

import vp.l_2;

import w1.a_2;

/**
 * Builds a view binding lazily from the fragment's view and caches it in binding until
 * ViewBindingCleanupObserver sets the field back to null.
 */
public final class FragmentViewBindingDelegate<T extends a_2> {

    public final Fragment fragment;
    public final l_2<View, T> bindingFactory;
    public T binding;

    public FragmentViewBindingDelegate(Fragment fragment, l_2<? super View, ? extends T> bindingFactory) {
        this.fragment = fragment;
        this.bindingFactory = (l_2<View, T>) bindingFactory;
        // b hands observer to l0.g and e hands it to l0.k; both use this one field instance, so
        // the two calls always refer to the same observer.
        fragment.j0.a(new DefaultLifecycleObserver() {
            public final Observer<LifecycleOwner> observer = new DispatchingObserver(FragmentViewBindingDelegate.this, 1);

            @Override
            public void b(LifecycleOwner owner) {
                fragment.l0.g(observer);
            }

            @Override
            public void e(LifecycleOwner owner) {
                fragment.l0.k(observer);
            }
        });
    }

    public T getBinding(Fragment thisRef, h_2<?> property) {
        T binding = this.binding;
        // The cached binding is returned as long as the field is non-null, even if the view has
        // changed since it was built.
        if (binding != null) {
            return binding;
        }
        FragmentViewLifecycleOwner viewLifecycleOwner = (FragmentViewLifecycleOwner) fragment.H();
        viewLifecycleOwner.b();
        // In Lifecycle.State order only DESTROYED is below INITIALIZED, so this rejects only a
        // destroyed view lifecycle.
        if (!viewLifecycleOwner.d.c.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
        }

        binding = bindingFactory.c(thisRef.n0());
        this.binding = binding;

        return binding;
    }
}
