/*
 * Applies survey category clicks to the view model. Each CategorySelected adds or removes the
 * category id in selectedIds. It then republishes the repository's model, built from whether any
 * option is now selected. Other survey events are ignored.
 */
package com.velbero.app.feature.pelnovel.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import logging.Logger;
import app.pelnovel.ContentModel;
import app.pelnovel.PelnoVelModel;
import app.pelnovel.SurveyEvent;

/**
 * Keeps the survey view model's selected categories and its next-button model in step with the category clicks.
 */
public final class SurveyCategoryObserver implements Observer {
    public final Object target;

    public SurveyCategoryObserver(PelnoVelViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p) {
        // The target must be a PelnoVelViewModel and each value a SurveyEvent, or these casts
        // throw.
        PelnoVelViewModel viewModel = (PelnoVelViewModel) target;
        SurveyEvent surveyEvent = (SurveyEvent) p;
        Logger.Companion loggerCompanion = Logger.Companion;
        int logLevel = Logger2.level;
        if (surveyEvent instanceof SurveyEvent.CategorySelected) {
            SurveyEvent.CategorySelected categorySelected = (SurveyEvent.CategorySelected) surveyEvent;
            ContentModel.Category category = categorySelected.category;
            if (categorySelected.selected) {
                viewModel.selectedIds.add(category.id);
            } else {
                viewModel.selectedIds.remove(category.id);
            }
            MutableLiveData<PelnoVelModel> state = viewModel.repository.modelLiveData;
            Object value = state.getValue();
            // Runs after the id change, so the flag reflects this click. If the live data holds no
            // model yet, none is created, and the new model carries only the recomputed flag.
            if (value != null) {
                PelnoVelModel model = (PelnoVelModel) value;
                boolean hasSelectedOptions = PelnoVelViewModel.hasSelectedOptions(viewModel);
                state.setValue(new PelnoVelModel(hasSelectedOptions));
            }
        }
        return;
    }
}
