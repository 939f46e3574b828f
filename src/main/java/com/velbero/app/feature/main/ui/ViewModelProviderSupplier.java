/*
 * Supplies the default ViewModelProvider.Factory of the activity it holds. MainActivity passes it
 * to ViewModelLazy, so the factory is fetched only when the view model is first needed.
 */
package com.velbero.app.feature.main.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProviderSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelProviderSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
