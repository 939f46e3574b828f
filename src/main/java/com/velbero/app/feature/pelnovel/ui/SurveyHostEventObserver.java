/*
 * Handles the survey host's events against PelnoVelHostViewModel, whose questionIndex holds the
 * page shown, with -1 treated as none yet. Next checks the current question for a selected answer
 * and logs the click, then opens the following page or, on the last question, saves the selected
 * categories. Back records a close, saves a skip marker and asks to go back. A page change submits
 * the previous page's answer, logs the new page's opening and then moves questionIndex.
 */
package com.velbero.app.feature.pelnovel.ui;

import androidx.lifecycle.Observer;

import app.ixrerel.EventLogger;
import app.logger.Logger2;
import app.pelnovel.ContentModel;
import app.pelnovel.SurveyAction;
import app.pelnovel.SurveyEvent;
import app.settings.AppSettings;
import app.tracking.AnalyticsEvent;
import app.ui.base.ObserverWrappingLiveData;

import config3.StoreHolder;

import events.ShareEventFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import survey.Survey;
import survey.analytics.NextButtonClickEvent;
import survey.analytics.SurveyScreenOpenedEvent;

/**
 * Carries out the survey host's Next, Back and page-change events: analytics, stored answers and the next action.
 */
public final class SurveyHostEventObserver implements Observer {
    public final Object target;

    public SurveyHostEventObserver(PelnoVelHostViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Stays false unless the PageChanged branch finds a selected category on the opened page.
        boolean matched = false;
        PelnoVelHostViewModel viewModel = (PelnoVelHostViewModel) target;
        SurveyEvent event = (SurveyEvent) value;
        Objects.requireNonNull(PelnoVelHostViewModel.logger);
        Logger2.Companion loggerCompanion = Logger2.companion;
        int callerStackDepth = Logger2.callerStackDepth;
        if (event instanceof SurveyEvent.NextClicked) {
            // questionIndex is used as an index into questions, so a PageChanged must have set it
            // to a valid question first.
            List<ContentModel.Category> categories = PelnoVelHostViewModel.questions.get(viewModel.questionIndex).categories;
            boolean anySelected;
            outer: {
                inner: {
                    // anySelected is true when at least one category of the question has its id in
                    // selectedIds; a question with no categories gives false.
                    if (!(categories instanceof Collection) || !categories.isEmpty()) {
                        Iterator<ContentModel.Category> iterator = categories.iterator();
                        ContentModel.Category category;
                        do {
                            if (!iterator.hasNext()) {
                                break inner;
                            }
                            category = iterator.next();
                        } while (!viewModel.repository.selectedIds.contains(category.id));
                        anySelected = true;
                        break outer;
                    }
                }
                anySelected = false;
            }
            // The click is logged whether or not anything is selected, but an action is emitted
            // only with a selection, so Next with nothing chosen just logs.
            Survey survey = viewModel.analytics;
            int questionIndex = viewModel.questionIndex;
            ((EventLogger) survey).tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(new NextButtonClickEvent(anySelected, questionIndex)));
            if (anySelected) {
                ObserverWrappingLiveData<SurveyAction> mutableAnswers;
                SurveyAction action;
                // On the last question, e.g. index 3 of four, the answers are saved and
                // OpenPreviousAction is emitted; otherwise index 1 yields OpenNextPage(2).
                if (viewModel.questionIndex == CollectionsKt.getLastIndex(PelnoVelHostViewModel.questions)) {
                    StoreHolder store = viewModel.settings;
                    // The answers of all questions are stored when Next is pressed on
                    // the last one.
                    Set answers = new java.util.LinkedHashSet<>(viewModel.repository.selectedCategories);
                    AppSettings appSettings = (AppSettings) store;
                    appSettings.setUserSurveySelectedCategories(answers);
                    mutableAnswers = viewModel.answersMutable;
                    action = SurveyAction.OpenPreviousAction.INSTANCE;
                } else {
                    mutableAnswers = viewModel.answersMutable;
                    action = new SurveyAction.OpenNextPage(viewModel.questionIndex + 1);
                }
                mutableAnswers.setValue(action);
            }
        } else if (event instanceof SurveyEvent.BackClicked) {
            // The close is submitted first; then the single skip marker overwrites any saved
            // selection.
            viewModel.submitAnswer(AnalyticsEvent.CLOSE_BUTTON);
            StoreHolder store = viewModel.settings;
            Set skipped = Collections.singleton("_skipped");
            AppSettings appSettings = (AppSettings) store;
            appSettings.setUserSurveySelectedCategories(skipped);
            viewModel.answersMutable.setValue(SurveyAction.OpenPreviousAction.INSTANCE);
        } else if (event instanceof SurveyEvent.PageChanged) {
            int position = ((SurveyEvent.PageChanged) event).position;
            int questionIndex = viewModel.questionIndex;
            // Skipped while questionIndex is negative, so the first page opened submits no answer.
            // Moving forward, e.g. 1 to 2, submits with CLICK_NEXT; moving back or staying submits
            // with CLICK_BACK.
            if (questionIndex >= 0) {
                viewModel.submitAnswer(position > questionIndex ? AnalyticsEvent.CLICK_NEXT : AnalyticsEvent.CLICK_BACK);
            }
            Survey survey = viewModel.analytics;
            List<ContentModel> questions = PelnoVelHostViewModel.questions;
            String id = questions.get(position).id;
            List<ContentModel.Category> categories = questions.get(position).categories;
            outerLoop: {
                // matched tells whether the opened page already has a selected category, e.g. on
                // returning to an answered question.
                if (!(categories instanceof Collection) || !categories.isEmpty()) {
                    Iterator<ContentModel.Category> iterator = categories.iterator();
                    ContentModel.Category category;
                    do {
                        if (!iterator.hasNext()) {
                            break outerLoop;
                        }
                        category = iterator.next();
                    } while (!viewModel.repository.selectedIds.contains(category.id));
                    matched = true;
                }
            }
            int currentIndex = viewModel.questionIndex;
            // From -1 the action is OPEN_APP, from 2 to 1 it is CLICK_BACK, and from 1 to 2 or to
            // the same position it is CLICK_NEXT.
            AnalyticsEvent action = currentIndex == -1 ? AnalyticsEvent.OPEN_APP : currentIndex > position ? AnalyticsEvent.CLICK_BACK : AnalyticsEvent.CLICK_NEXT;
            ((EventLogger) survey).tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(new SurveyScreenOpenedEvent(id, matched, position, action)));
            // Updated last so both comparisons above use the page being left.
            viewModel.questionIndex = position;
        }
        return;
    }
}
