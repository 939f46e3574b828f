package com.velbero.app.feature.feed.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config3.AppEnvironment
import config3.StoreHolder
import app.download2.DownloadAllResourcesUseCase
import app.feed2.FeedState
import app.feed.main.MainEvent
import app.feed.main.MainModel
import app.feed.main.MainStateObserver
import app.settings.AppSettings
import app.tracking.SessionEvent
import kotlinx.coroutines.launch
import logging.Logger
import app.text.Destination
import app.ui.base.ObserverWrappingLiveData
import app.whatsnew.WhatsNewLoader

class MainViewModel(
    private val state: FeedState,
    private val config: StoreHolder,
    appEnvironment: AppEnvironment,
    private val analytics: WhatsNewLoader,
    private val interactor: DownloadAllResourcesUseCase,
) : ViewModel() {

    @JvmField
    var initialized: Boolean = false
    private var paused: Boolean = false

    /**
     * Observers are notified only when the new MainModel is not equal to the previous one, so
     * repeated identical feed states cause no redraw.
     */
    val header: LiveData<MainModel> = state.feedState.distinctUntilChanged()
    private val itemsData: ObserverWrappingLiveData<MainEvent> = state.commandQueue
    val items: LiveData<MainEvent> = itemsData
    val uiState: Observer<Destination> = MainStateObserver.INSTANCE

    fun onMainScreenPresented() {
        logger.debug { "onMainScreenPresented" }
        // The flag is set before the download starts, so observers see it even if the download
        // fails.
        state.mutedFlow.value = true
        // The download runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            interactor()
        }
    }

    // The names under which the main fragment reads this view model.
    /** Set once the start popups (survey, what's new) were decided for this view model. */
    @JvmField
    var popupsHandled: Boolean = false

    @JvmField
    val settings: StoreHolder = config

    @JvmField
    val whatsNewLoader: WhatsNewLoader = analytics

    @JvmField
    val events: ObserverWrappingLiveData<MainEvent> = itemsData

    /** The feed state, where the main fragment posts app events. */
    @JvmField
    val eventHub: FeedState = state

    /**
     * Neither survey nor what's new applies: onboarding opens until its flow is completed (the
     * opener then reports the main screen as presented), else the main screen is presented.
     */
    fun continueStartup() {
        if (!(config as AppSettings).getOnboardingFlowCompleted()) {
            itemsData.value = MainEvent.OpenOnboardingScreen().apply { source = SessionEvent.ONBOARDING }
        } else {
            onMainScreenPresented()
        }
    }

    companion object {
        private val logger = Logger.createFromCaller()
    }
}
