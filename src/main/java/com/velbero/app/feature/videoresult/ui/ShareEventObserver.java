/*
 * Routes each share-screen event from ShareActionsBinder to the ShareVideoViewModel it wraps. A
 * share option click starts a tracking coroutine in the view model's scope and, for some
 * destinations, posts a UI effect. Dismissing the sheet runs the back handler. Cancel logs the
 * create-new action, resets the settings' project, history and selection, and posts Failed. A link
 * click goes to the share manager, and any other event does nothing.
 */
package com.velbero.app.feature.videoresult.ui;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.logger.Logger2;
import app.share.ShareListener;
import app.tracking.AnalyticsEvent;
import app.ui.base.ObserverWrappingLiveData;
import app.util.AppUtils;
import app.videoresult.flow.ShareActionsBinder;
import app.videoresult.flow.ShareUiEffect;
import app.videoresult.flow.ShareVideoOptionTracker;

import client.AnalyticsClient;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import th.FlagHolder;

/**
 * The share screen's button and link events as the view model handles them: a share option is
 * tracked and opened, back leaves the screen, "create new" closes the editor for a new project,
 * and the link is reported.
 */
public final class ShareEventObserver implements Observer<ShareActionsBinder.ShareEvent> {
    /**
     * The view model every event is applied to, set once by the constructor.
     */
    public final ShareVideoViewModel target;

    public ShareEventObserver(ShareVideoViewModel target) {
        this.target = target;
    }

    @Override
    public void onChanged(ShareActionsBinder.ShareEvent value) {
        FlagHolder fallbackFlag = null;
                    ShareVideoViewModel viewModel = (ShareVideoViewModel) target;
                    ShareActionsBinder.ShareEvent event = (ShareActionsBinder.ShareEvent) value;
                    Objects.requireNonNull(ShareVideoViewModel.LOGGER);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    // Event kinds are tested in this order, and only the first branch that matches
                    // runs.
                    if (event instanceof ShareActionsBinder.ShareEvent.ShareItemClicked) {
                        ShareListener.ShareTarget destination = ((ShareActionsBinder.ShareEvent.ShareItemClicked) event).destination;
                        // Tracking is launched before the switch, so every clicked destination is
                        // tracked, including those that return below without a UI effect. The
                        // tracker runs as its own coroutine in the view model's scope.
                        BuildersKt.launch(AppUtils.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareVideoOptionTracker(viewModel, destination, null));
                        ObserverWrappingLiveData<ShareUiEffect> liveData;
                        ShareUiEffect effect;
                        // Only two destinations post an effect: PINTEREST posts Idle and MORE
                        // posts Done. Any other destination returns here and leaves the UI state
                        // as it was.
                        switch (destination) {
                            case PINTEREST:
                                liveData = viewModel.mutableUiState;
                                effect = ShareUiEffect.Idle.INSTANCE;
                                break;
                            case MORE:
                                liveData = viewModel.mutableUiState;
                                effect = ShareUiEffect.Done.INSTANCE;
                                break;
                            default:
                                return;
                        }
                        // A single write serves both cases, after the switch has chosen the
                        // effect.
                        liveData.setValue(effect);
                    } else if (event instanceof ShareActionsBinder.ShareEvent.ShareSheetDismissed) {
                        // Dismissing the share sheet is handled the same way as a back press.
                        viewModel.handleBackButtonClicked();
                    } else if (event instanceof ShareActionsBinder.ShareEvent.ShareCancelled) {
                        // The cancel path is the "create new" action. It is logged first, and the
                        // settings' project, history and selection are reset before the UI state
                        // changes.
                        viewModel.videoRepository.logAction(AnalyticsEvents.ActionScreen.SHARE_SCREEN, AnalyticsEvents.ActionButton.CREATE_NEW);
                        ((AnalyticsClient) viewModel.videoSettings).resetProject();
                        ((AnalyticsClient) viewModel.videoSettings).resetHistory();
                        ((AnalyticsClient) viewModel.videoSettings).resetSelection();
                        // Stores CLICK_CREATE_PROJECT as the view model's last action.
                        viewModel.lastAction = AnalyticsEvent.CLICK_CREATE_PROJECT;
                        // Posts Failed as the UI effect of this path.
                        viewModel.mutableUiState.setValue(ShareUiEffect.Failed.INSTANCE);
                        // The share mode's loading flag is then set to false.
                        FlagHolder flag = viewModel.shareMode;
                        (flag != null ? flag : fallbackFlag).loading.setValue(Boolean.FALSE);
                    } else if (Intrinsics.areEqual(event, ShareActionsBinder.ShareEvent.LinkClicked.INSTANCE)) {
                        // LinkClicked is a single instance, so it is matched by equality rather
                        // than by instanceof.
                        viewModel.shareManager.onLinkClicked();
                    }
    }
}
