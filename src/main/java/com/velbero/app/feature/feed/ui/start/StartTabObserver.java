/*
 * Turns bottom bar tab states into start screen actions. Idle dismisses the feed, logs the start
 * click and opens the gallery. Home shows the share flow and either refreshes the feed on reselect
 * or resets the main model. Settings is handed to applyScreenState. The receiver and each value
 * are cast, so a StartViewModel must register it for BottomTabState values.
 */
package com.velbero.app.feature.feed.ui.start;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.effects2.MediaScope;
import app.feed.main.MainModel;
import app.feed.start.StartScreenAction;
import app.feed3.FeedAction;
import app.logger.Logger2;
import app.storage.EditorEvents;
import app.ui.base.ObserverWrappingLiveData;
import app.util.AppUtils;

import java.util.Objects;

import navigation.BottomBarController;
import navigation.SelectionState;

import share.flow.ShareFlowController;

/**
 * The start view model's bottom bar handler (moved out of the androidx.lifecycle.k_2 hub, kind
 * 23): start opens the gallery, home shows or refreshes the feed, settings leaves the start screen.
 */
public final class StartTabObserver implements Observer {
    public final Object receiver;

    public StartTabObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object t) {
        handleStartEvent(t);
    }

    private final void handleStartEvent(Object t) {
        StartViewModel viewModel = (StartViewModel) receiver;
        BottomBarController.BottomTabState state = (BottomBarController.BottomTabState) t;
        Objects.requireNonNull(StartViewModel.logger);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        // Idle is a singleton compared by equality; it leads to the gallery with the START_PRESSED
        // entry point and the FEED screen, which is used for both the analytics click and the
        // action.
        if (AppUtils.areEqual(state, BottomBarController.BottomTabState.Idle.INSTANCE)) {
            viewModel.feedState.refreshEvents.tryEmit(FeedAction.Dismiss.INSTANCE);
            // The share flow's source is set to FIRST_SCREEN before the gallery opens.
            viewModel.shareFlowController.setSource(ShareFlowController.ShareSource.FIRST_SCREEN);
            AnalyticsEvents navigationAnalytics = viewModel.analytics;
            AnalyticsEvents.ActionScreen screen = AnalyticsEvents.ActionScreen.FEED;
            navigationAnalytics.logClickCreateProjectDefault(screen, AnalyticsEvents.ActionButton.START_PROJECT);
            viewModel.startScreenAction.setValue(new StartScreenAction.OpenGalleryScreen(MediaScope.ALL, null, EditorEvents.EntryPoint.START_PRESSED, screen, AnalyticsEvents.ClickButtonEvent.START_PROJECT, null));
        } else if (state instanceof BottomBarController.BottomTabState.HomeSelected) {
            boolean reselected = ((BottomBarController.BottomTabState.HomeSelected) state).reselected;
            viewModel.shareFlowController.show();
            ObserverWrappingLiveData target;
            Object value;
            if (reselected) {
                // Reselecting home refreshes the feed and clears any selection instead of touching
                // the main model.
                viewModel.feedState.refreshEvents.tryEmit(FeedAction.Refresh.INSTANCE);
                target = viewModel.selectionState;
                value = SelectionState.NoSelection.INSTANCE;
            } else {
                MutableLiveData<MainModel> mainState = viewModel.feedState.feedState;
                Object current = mainState.getValue();
                // The main model becomes MainModel(true) only when one is already set, so an unset
                // state stays unset; none of the old model's values are carried over.
                if (current != null) {
                    MainModel currentModel = (MainModel) current;
                    mainState.setValue(new MainModel(true));
                }
                target = viewModel.startScreenAction;
                value = StartScreenAction.Idle.INSTANCE;
            }
            // Whichever branch ran, exactly one value is posted: NoSelection to selectionState on
            // reselect, Idle to startScreenAction otherwise.
            target.setValue(value);
        } else if (state instanceof BottomBarController.BottomTabState.SettingsSelected) {
            // Settings passes its reselected flag with true as the second argument; this handler
            // posts nothing else for it.
            viewModel.applyScreenState(((BottomBarController.BottomTabState.SettingsSelected) state).reselected, true);
        }
    }

}
