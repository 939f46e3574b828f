/*
 * Turns a Skip picker event of the age error screen into a Cancel effect on its view model's
 * goBack live data; every other picker event is ignored.
 */
package com.velbero.app.feature.ixrerel.ui;

import androidx.lifecycle.Observer;

import logging.Logger;
import app.observers.IxreRelEffect;
import app.observers.PickerEvent;

import java.util.Objects;

// Receives the picker events of the age error screen for its view model.
public final class PickerSkipObserver implements Observer<Object> {
    public final Object binding;

    public PickerSkipObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        // The binding must be an IxreRelErrorViewModel and each value a PickerEvent, or these
        // casts throw.
        IxreRelErrorViewModel self = (IxreRelErrorViewModel) binding;
        PickerEvent event = (PickerEvent) t;
        Objects.requireNonNull(IxreRelErrorViewModel.logger);
        Logger.Companion loggerCompanion = Logger.Companion;
        int minLevel = Logger.minLevel;
        if (event instanceof PickerEvent.Skip) {
            self.goBack.setValue(IxreRelEffect.Cancel.INSTANCE);
        }
        return;
    }
}
