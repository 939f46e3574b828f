package com.velbero.app.feature.feed.ui.start;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.v0_2;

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

import app.observers.DispatchingObserver;

import share.flow.ShareFlowController;

import app.feed.start.StartScreenAction;

import java.util.Objects;
import java.util.Set;

/**
 * Screen state for the start screen. Several streams are shared with FeedState rather than owned
 * here, so writes through them reach every observer of FeedState.
 */
public final class StartViewModel extends v0_2 {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final FeedState feedState;
    public final ShareFlowController shareFlowController;
    public final AnalyticsEvents analytics;
    public final ClockHolder clockHolder;
    public final g0_2<BottomBarModel> bottomBarModel;
    public final LiveData<BottomBarModel> distinctBottomBar;
    public final ObserverWrappingLiveData<SelectionState> selectionState;
    public final LiveData<SelectionState> selectionStateLiveData;
    public final ObserverWrappingLiveData<StartScreenAction> startScreenAction;
    public final LiveData<StartScreenAction> startScreenActionLiveData;
    public final LiveData<DownloadProgressModel> downloadProgress;
    public final h0_2<BottomBarController.BottomTabState> bottomTabState;
    public final h0_2<DownloadProgressViewModel.ViewState> downloadViewState;

    public StartViewModel(FeedState feedState, ShareFlowController shareFlowController, AnalyticsEvents analytics, ClockHolder clockHolder) {
        this.feedState = feedState;
        this.shareFlowController = shareFlowController;
        this.analytics = analytics;
        this.clockHolder = clockHolder;
        bottomBarModel = new g0_2<>(new BottomBarModel(0, null, 3));
        distinctBottomBar = u0_2.a(bottomBarModel);
        selectionState = new ObserverWrappingLiveData<>(null, 1);
        selectionStateLiveData = selectionState;
        // Same object as feedState.errorQueue, so values posted to startScreenAction also land in
        // the feed state's queue.
        startScreenAction = feedState.errorQueue;
        startScreenActionLiveData = startScreenAction;
        downloadProgress = feedState.mediaState;
        bottomTabState = new k_2(this, 23);
        downloadViewState = new DispatchingObserver(this, 21);
        // The share flow is attached as soon as the model exists; c() later calls begin() on the
        // same controller.
        shareFlowController.attach();
    }

    /**
     * Dismisses the share flow first when asked. An active screen sets the main flag, posts Idle
     * and resets the bar's first value to 0. An inactive one clears the flag, posts Dismissed and
     * clears the selection.
     */
    public final void applyScreenState(boolean active, boolean dismissShareFlow) {
        if (dismissShareFlow) {
            this.shareFlowController.dismiss();
        }
        if (active) {
            g0_2<MainModel> mainState = this.feedState.feedState;
            Object mainModel = mainState.d();
            // The main model is replaced only if one already exists. The replacement carries just
            // the flag, not the old model's contents.
            if (mainModel != null) {
                Objects.requireNonNull((MainModel) mainModel);
                mainState.l(new MainModel(true));
            }
            this.startScreenAction.l(StartScreenAction.Idle.instance);
            g0_2<BottomBarModel> barModel = this.bottomBarModel;
            Object currentModel = barModel.d();
            // Keeps the current tab ids and resets only the first value to 0. Nothing is posted if
            // the bar model is null.
            if (currentModel != null) {
                Set<Integer> tabIds = ((BottomBarModel) currentModel).tabIds;
                barModel.l(new BottomBarModel(0, tabIds));
            }
        } else {
            g0_2<MainModel> mainState = this.feedState.feedState;
            Object mainModel = mainState.d();
            if (mainModel != null) {
                Objects.requireNonNull((MainModel) mainModel);
                mainState.l(new MainModel(false));
            }
            this.startScreenAction.l(StartScreenAction.Dismissed.instance);
            // Selection is cleared only when the screen goes inactive.
            this.selectionState.l(SelectionState.ClearedSelection.INSTANCE);
        }
    }

    @Override
    public void c() {
        this.shareFlowController.begin();
    }
}
