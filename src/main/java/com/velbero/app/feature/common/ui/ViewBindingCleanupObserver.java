/*
 * Clears the delegate's cached binding when the view lifecycle it observes reaches onDestroy, so
 * the delegate's next getBinding call builds a fresh binding from the current view.
 */
package com.velbero.app.feature.common.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingCleanupObserver implements DefaultLifecycleObserver {

    public final FragmentViewBindingDelegate<ViewBinding> delegate;

    public ViewBindingCleanupObserver(FragmentViewBindingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        delegate.binding = null;
    }
}
