/*
 * When the Profile destination arrives, recomputes the survey's next-button model from
 * isNextButtonEnabled and republishes it on the repository's nextButtonState; other destinations
 * are ignored.
 */
package com.velbero.app.feature.pelnovel.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.pelnovel.PelnoVelModel;
import app.text.Destination;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Recomputes the survey's next-button model when the profile destination opens.
 */
public final class SurveyDestinationObserver implements Observer {
    public final Object target;

    public SurveyDestinationObserver(PelnoVelViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        PelnoVelViewModel viewModel = (PelnoVelViewModel) target;
        Destination destination = (Destination) value;
        Objects.requireNonNull(PelnoVelViewModel.logger);
        Logger2.Companion tree = Logger2.Companion;
        int treeCount = Logger2.level;
        if (Intrinsics.areEqual(destination, Destination.Profile.INSTANCE)) {
            MutableLiveData<PelnoVelModel> nextButtonState = viewModel.repository.nextButtonState;
            Object current = nextButtonState.getValue();
            // Only an existing value is replaced: with nextButtonState still empty, the Profile
            // event changes nothing. The old model's fields are not carried over, only the
            // recomputed flag.
            if (current != null) {
                PelnoVelModel model = (PelnoVelModel) current;
                boolean enabled = PelnoVelViewModel.isNextButtonEnabled(viewModel);
                nextButtonState.setValue(new PelnoVelModel(enabled));
            }
        }
        return;
    }
}
