/*
 * Clears the delegate's cached binding when the view lifecycle it observes reaches onDestroy, so
 * the next getValue call builds a fresh binding from the new view.
 */
package com.velbero.app.common.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.viewbinding.ViewBinding;

// Drops the cached binding when the Fragment's view lifecycle is destroyed
public final class ClearBindingObserver implements DefaultLifecycleObserver {

    public final FragmentViewBindingDelegate<ViewBinding> delegate;

    public ClearBindingObserver(FragmentViewBindingDelegate delegate) {

        this.delegate = delegate;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        delegate.binding=null;
    }
}
