package com.velbero.app.feature.feed.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config3.AppEnvironment
import config3.StoreHolder
import app.download2.DownloadAllResourcesUseCase
import app.feed2.FeedState
import app.feed.main.MainEvent
import app.feed.main.MainModel
import app.feed.main.MainStateObserver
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

    private var initialized: Boolean = false
    private var paused: Boolean = false

    /**
     * Observers are notified only when the new MainModel is not equal to the previous one, so
     * repeated identical feed states cause no redraw.
     */
    val header: LiveData<MainModel> = Transformations.distinctUntilChanged(state.feedState)
    private val itemsData: ObserverWrappingLiveData<MainEvent> = state.mutedFlow2
    val items: LiveData<MainEvent> = itemsData
    val uiState: Observer<Destination> = MainStateObserver

    fun onMainScreenPresented() {
        logger.debug("onMainScreenPresented")
        // The flag is set before the download starts, so observers see it even if the download
        // fails.
        state.mutedFlow.value = true
        // The download runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            interactor()
        }
    }

    companion object {
        private val logger = Logger.createFromCaller()
    }
}
