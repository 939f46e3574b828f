/*
 * Screen-state holder for the start screen that shares the feed's state. startScreenAction and
 * downloadProgress are the feed's own errorQueue and mediaState objects, so writes here reach
 * every observer of those. applyScreenState switches the main model, screen action, and bottom bar
 * or selection between an active and an inactive set of values, and may first dismiss the share
 * flow. A retry click from the download view becomes a Retry action on the feed's refreshEvents,
 * the same source the view state is built from.
 */
package com.velbero.app.feature.feed.ui.start;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.effects2.MediaScope;
import app.feed3.FeedAction;
import app.storage.EditorEvents;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsEvents;

import config3.ClockHolder;

import app.download.DownloadProgressModel;
import app.download.DownloadProgressViewModel;

import app.feed2.FeedState;

import app.ui.base.ObserverWrappingLiveData;

import app.logger.Logger2;

import app.feed.main.MainModel;

import navigation.BottomBarController;
import navigation.BottomBarModel;
import navigation.SelectionState;


import share.flow.ShareFlowController;

import app.feed.start.StartScreenAction;
import app.feed.start.StartViewState;

import java.util.Objects;
import java.util.Set;

public final class StartViewModel extends ViewModel {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final FeedState feedState;
    public final ShareFlowController shareFlowController;
    public final AnalyticsEvents analytics;
    public final ClockHolder clockHolder;
    public final MutableLiveData<BottomBarModel> bottomBarModel;
    public final LiveData<BottomBarModel> distinctBottomBar;
    public final ObserverWrappingLiveData<SelectionState> selectionState;
    public final LiveData<SelectionState> selectionStateLiveData;
    public final ObserverWrappingLiveData<StartScreenAction> startScreenAction;
    public final LiveData<StartScreenAction> startScreenActionLiveData;
    public final LiveData<DownloadProgressModel> downloadProgress;
    public final Observer<BottomBarController.BottomTabState> bottomTabState;
    public final Observer<DownloadProgressViewModel.ViewState> downloadViewState;

    /** The pending preset and the feed's actions, as the gallery permission request reads them. */
    public final StartViewState viewState;

    public StartViewModel(FeedState feedState, ShareFlowController shareFlowController, AnalyticsEvents analytics, ClockHolder clockHolder) {
        this.feedState = feedState;
        this.shareFlowController = shareFlowController;
        this.analytics = analytics;
        this.clockHolder = clockHolder;
        // Starts with a value rather than null, so applyScreenState(true) finds a model whose
        // badges it can carry over.
        bottomBarModel = new MutableLiveData<>(new BottomBarModel(0, null, 3));
        // Observers of distinctBottomBar get a new model only when it is not equal, by equals, to
        // the last one passed on.
        distinctBottomBar = Transformations.distinctUntilChanged(bottomBarModel);
        selectionState = new ObserverWrappingLiveData<>(null, 1);
        selectionStateLiveData = selectionState;
        // The same object as feedState.errorQueue, not a copy, so actions set here reach anything
        // observing that queue.
        startScreenAction = feedState.errorQueue;
        startScreenActionLiveData = startScreenAction;
        downloadProgress = feedState.mediaState;
        bottomTabState = new StartTabObserver(this);
        // Bound to this instance; each event is handed to onDownloadViewState.
        downloadViewState = this::onDownloadViewState;
        // Shares refreshEvents with onDownloadViewState, so a retry click and the view state feed
        // the same source.
        viewState = new StartViewState(feedState.sessionFlow, feedState.refreshEvents);
        // The share flow is attached as soon as the model exists; onCleared() later calls begin() on the
        // same controller.
        shareFlowController.cancel();
    }

    /**
     * The share flow is dismissed before anything else, whatever active is. Active sets the main
     * model true, the action Idle, and resets the bottom bar to 0 with its badges kept. Inactive
     * sets the main model false, the action Dismissed, and clears the selection. For example,
     * applyScreenState(false, true) dismisses the share flow, then leaves the bar untouched.
     */
    public final void applyScreenState(boolean active, boolean dismissShareFlow) {
        if (dismissShareFlow) {
            this.shareFlowController.dismiss();
        }
        if (active) {
            MutableLiveData<MainModel> mainState = this.feedState.feedState;
            Object mainModel = mainState.getValue();
            // The main model is replaced only when one exists; a null value stays null.
            if (mainModel != null) {
                Objects.requireNonNull((MainModel) mainModel);
                mainState.setValue(new MainModel(true));
            }
            this.startScreenAction.setValue(StartScreenAction.Idle.INSTANCE);
            MutableLiveData<BottomBarModel> barModel = this.bottomBarModel;
            Object currentModel = barModel.getValue();
            if (currentModel != null) {
                Set<Integer> tabIds = ((BottomBarModel) currentModel).badges;
                // A new model keeps the old badges set but puts 0 in the first slot.
                barModel.setValue(new BottomBarModel(0, tabIds));
            }
        } else {
            MutableLiveData<MainModel> mainState = this.feedState.feedState;
            Object mainModel = mainState.getValue();
            if (mainModel != null) {
                Objects.requireNonNull((MainModel) mainModel);
                mainState.setValue(new MainModel(false));
            }
            this.startScreenAction.setValue(StartScreenAction.Dismissed.INSTANCE);
            // Only the inactive branch clears the selection; the active branch leaves it as it is.
            this.selectionState.setValue(SelectionState.ClearedSelection.INSTANCE);
        }
    }

    @Override
    public void onCleared() {
        this.shareFlowController.begin();
    }

    /**
     * The download progress view's retry click asks the feed to retry.
     */
    public final void onDownloadViewState(DownloadProgressViewModel.ViewState clickEvent) {
                StartViewModel startViewModel = this;
                                StartViewModel.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (Intrinsics.areEqual(clickEvent, DownloadProgressViewModel.ViewState.Clicked.INSTANCE)) {
                    startViewModel.feedState.refreshEvents.tryEmit(FeedAction.Retry.INSTANCE);
                    return;
                }
                return;
    }
}
