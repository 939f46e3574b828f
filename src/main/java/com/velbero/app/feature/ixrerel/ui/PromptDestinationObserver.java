/*
 * Clears the age view model's shouldShowPrompt flag when the screen reports the Profile
 * destination; other destinations leave it unchanged, and nothing here sets it back to true.
 */
package com.velbero.app.feature.ixrerel.ui;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.text.Destination;
import kotlin.jvm.internal.Intrinsics;

// Receives the age prompt screen's lifecycle as Destination values for its view model.
public final class PromptDestinationObserver implements Observer<Object> {
    public final Object receiver;

    public PromptDestinationObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        // The receiver must be an IxreRelViewModel and each value a Destination, or the casts
        // throw.
        IxreRelViewModel ageViewModel = (IxreRelViewModel) receiver;
        Destination screen = (Destination) obj;
        IxreRelViewModel.logger.getClass();
        Logger2.Companion loggerCompanion = Logger2.companion;
        int depth = Logger2.callerStackDepth;
        if (Intrinsics.areEqual(screen, Destination.Profile.INSTANCE)) {
            ageViewModel.shouldShowPrompt = false;
            return;
        }
        return;
    }
}
