/*
 * Presents the main screen's store to the UI. State is exposed as LiveData, and events pass
 * through as a read-only LiveData. Ad and progress-bar visibility are computed on each read from
 * settings, experiment prefs and the subscription status. When the purchase screen closes, the
 * dismiss use case is launched in the background if the free trial was skipped, and the store's
 * dismissed flag is then set.
 */
package com.velbero.app.feature.main.ui.main

import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import common.SubscriptionStatus
import config.OfferConfig
import config.Settings
import experiments.ExperimentPrefs
import kotlinx.coroutines.launch
import livedata.EventLiveData
import logging.Logger
import mainstate.MainScreenStore
import model.MainEvent
import model.MainState
import prefs.AppPrefs
import prefs.SettingsPrefs
import session.SessionState
import subscription.RemoteConfig
import usecase.DismissUseCase

class MainViewModel(
    private val screenStore: MainScreenStore,
    private val subscriptionStatus: SubscriptionStatus,
    private val settings: Settings,
    offerConfig: OfferConfig,
    private val remoteConfig: RemoteConfig,
    private val experimentPrefs: ExperimentPrefs,
    private val eventTracker: EventTracker,
    private val dismissUseCase: DismissUseCase,
) : ViewModel() {

    private var isDismissHandled = false
    private var isPurchaseFlowActive = false

    /**
     * The cast assumes settings is a SettingsPrefs and throws ClassCastException otherwise.
     */
    val shouldShowAds: Boolean
        get() = (settings as SettingsPrefs).isAdsEnabled() && !subscriptionStatus.isActive()

    /**
     * True only when there is no active subscription and the progress bar was neither shown nor
     * dismissed.
     */
    val shouldShowProgressBar: Boolean
        get() = !subscriptionStatus.isActive() &&
                !(experimentPrefs.prefs as AppPrefs).progressBarShown &&
                !(experimentPrefs.prefs as AppPrefs).progressBarDismissed

    /**
     * asLiveData collects the store's state flow only while the LiveData has active observers.
     */
    val stateLiveData: LiveData<MainState> = screenStore.state.asLiveData()
    private val events: EventLiveData<MainEvent> = screenStore.events
    /**
     * The same object is exposed under the plain LiveData type, so callers cannot post events to
     * it.
     */
    val eventsLiveData: LiveData<MainEvent> = events

    val initialState = SessionState.liveData

    fun markDismissed() {
        logger.d { "mark dismissed" }

        screenStore.dismissed.value = true
    }

    /**
     * dismissUseCase runs in viewModelScope, so clearing the ViewModel cancels it. markDismissed
     * does not wait for it to finish.
     */
    fun onPurchaseScreenDismissed(skipFreeTrial: Boolean) {
        logger.d { "on purchase screen dismissed, skip free trial=$skipFreeTrial" }

        if (skipFreeTrial) {
            viewModelScope.launch { dismissUseCase() }
        }

        markDismissed()
    }

    /**
     * This uses the same SettingsPrefs cast as shouldShowAds, and it returns true when nothing is
     * selected.
     */
    fun isSelectionEmpty(): Boolean {
        return (settings as SettingsPrefs).selection.isEmpty()
    }

    companion object {
        private val logger = Logger.create()
    }
}
