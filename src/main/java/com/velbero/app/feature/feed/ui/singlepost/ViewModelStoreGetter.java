/*
 * Returns the activity's ViewModelStore on each invoke, letting ViewModelLazy fetch the store only
 * when the view model is first requested.
 */
package com.velbero.app.feature.feed.ui.singlepost;

import androidx.activity.ComponentActivity;

import functions.Function0;

import runtime.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override public Object invoke() {
        return this.activity.getViewModelStore();
    }
}
