/*
 * Supplies the ViewModelStore of the activity it holds, so the ViewModelLazy in MainActivity reads
 * the store only on first access to the view model.
 */
package com.velbero.app.feature.main.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
