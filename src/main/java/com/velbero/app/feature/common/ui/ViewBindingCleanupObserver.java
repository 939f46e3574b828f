package com.velbero.app.feature.common.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import w1.a_2;

public final class ViewBindingCleanupObserver implements DefaultLifecycleObserver {

    public final FragmentViewBindingDelegate<a_2> delegate;

    public ViewBindingCleanupObserver(FragmentViewBindingDelegate<a_2> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void e(LifecycleOwner owner) {
        // Clearing the cached binding makes the next getBinding call build a new one instead of
        // returning the old view's binding.
        delegate.binding = null;
    }
}
