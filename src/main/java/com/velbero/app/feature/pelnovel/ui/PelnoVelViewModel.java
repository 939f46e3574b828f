/*
 * Backs the screen for a single survey question. selectedIds is the repository's selection set
 * itself, so choices made here are visible to the host's submitAnswer and the other way round.
 * SurveyCategoryObserver and SurveyDestinationObserver wrap this model to react to survey events
 * and navigation. hasSelectedOptions decides whether the next button is enabled by intersecting
 * the selected ids with the current question's category ids.
 */
package com.velbero.app.feature.pelnovel.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;

import app.logger.Logger2;



import app.pelnovel.ContentModel;
import app.pelnovel.SurveyEvent;
import app.pelnovel.SurveyViewState;

import app.text.Destination;


public final class PelnoVelViewModel
        extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.INSTANCE, null, 1);
    public final SurveyViewState repository;
    public final Observer<SurveyEvent> eventSource;
    public final Observer<Destination> actionSource;
    public final MutableLiveData<ContentModel> questionMutable;
    public final LiveData<ContentModel> question;
    public final Set<String> selectedIds;
    /**
     * Must be set before hasSelectedOptions runs, which reads its categories without a null check.
     */
    public ContentModel selectedQuestion;

    public PelnoVelViewModel(SurveyViewState repository) {
        this.repository = repository;
        this.questionMutable = new MutableLiveData();
        this.question = this.questionMutable;
        // Keeps the repository's own set object rather than a copy, so both view models see one
        // selection.
        this.selectedIds = repository.selectedCategories;
        this.eventSource = new SurveyCategoryObserver(this);
        this.actionSource = new SurveyDestinationObserver(this);
    }

    // True if any category of the selected question is among the selected ids.
    /** hasSelectedOptions under the name the destination observer reads. */
    public static final boolean isNextButtonEnabled(PelnoVelViewModel model) {
        return hasSelectedOptions(model);
    }

    /**
     * Throws NullPointerException if no question has been selected yet.
     */
    public static final boolean hasSelectedOptions(PelnoVelViewModel model) {
        Set<String> selectedIds = model.selectedIds;
        ContentModel question = model.selectedQuestion;
        Iterable<ContentModel.Category> categories = question.categories;
        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (ContentModel.Category category : categories) {
            ids.add(category.id);
        }

        // Intersects a copy, so retainAll does not strip the shared repository set of other
        // questions' selections. For example, with {Beauty, Daily} selected and the posting
        // question shown, the copy becomes {Daily} and the result is true.
        Collection common = CollectionsKt.toMutableSet(selectedIds);
        Collection retained = ids;
        TypeIntrinsics.asMutableCollection(common).retainAll(retained);
        return !common.isEmpty();
    }
}
