package com.velbero.app.common.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import binding.Binding;

// Drops the cached binding when the Fragment's view lifecycle is destroyed
public final class ClearBindingObserver implements DefaultLifecycleObserver {

    public final FragmentViewBindingDelegate<Binding> delegate;

    public ClearBindingObserver(FragmentViewBindingDelegate<Binding> delegate) {

        this.delegate = delegate;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Clearing the field makes the next getValue build a binding for the new view instead of
        // returning the stale one.
        delegate.binding=null;
    }
}
