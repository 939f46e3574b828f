package com.velbero.app.feature.videoresult.ui

import app.analytics.RemoteSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.base.ObserverWrappingLiveData
import config3.Prefs
import app.domain.CoroutineDispatcherProvider
import th.FlagHolder
import th.TimelineEditor
import app.videoresult.flow.ShareActionsBinder
import app.videoresult.flow.ShareUiEffect
import app.videoresult.flow.ShareVideoPropertiesBuilder
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logger.Logger2
import app.menu.RatingPrompt
import client.AnalyticsClient
import app.storage.EditorEvents.EntryPoint
import app.storage.EditorEvents.ProjectItem
import app.storage.EditorEvents.VideoFileProperties
import app.properties.ProjectPropertiesSource
import app.share.ShareListener
import app.trace.StackTraceFilter
import app.tracking.AnalyticsEvent
import app.tracking.ScreenName

/**
 * Share screen state. It reports the screen lifecycle and the back action to shareManager and
 * exposes UI effects through uiState.
 */
class ShareVideoViewModel(
    val ratingPrompt: RatingPrompt,
    @JvmField val shareManager: ShareListener,
    @JvmField val videoRepository: RemoteSource,
    @JvmField val videoSettings: AnalyticsClient,
    val configProvider: StackTraceFilter,
    val featureFlags: Prefs,
    val propertiesSource: ProjectPropertiesSource,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    @JvmField
    var shareMode: FlagHolder? = null
    @JvmField var shareTarget: TimelineEditor? = null

    /** The share target under the name the properties builder reads it by; fails while it is unset. */
    val timelineEditor: TimelineEditor
        get() = shareTarget!!
    @JvmField
    var projectSource: EntryPoint? = null

    /**
     * Defaults to CLICK_BACK, so onCleared reports a back action unless something else is set.
     */
    @JvmField var lastAction: AnalyticsEvent = AnalyticsEvent.CLICK_BACK
    var projectProperties: ProjectProperties? = null

    @JvmField val mutableUiState = ObserverWrappingLiveData<ShareUiEffect>(null, 1)
    @JvmField
    val uiState: LiveData<ShareUiEffect> = mutableUiState

    /**
     * The UI has to register this observer for it to fire.
     */
    @JvmField val shareEvents: Observer<ShareActionsBinder.ShareEvent> = ShareEventObserver(this)

    init {
        // Paired with onScreenClosed in onCleared, so these two calls bracket this ViewModel's lifetime.
        shareManager.onScreenOpened()
    }

    override fun onCleared() {
        shareManager.onScreenClosed()
        // The result event is sent only if projectProperties was assigned from outside. If it is
        // still null, nothing is reported.
        projectProperties?.let { properties ->
            shareManager.onShareScreenClosed(
                ScreenName.SHARE,
                lastAction,
                properties.files,
                properties.effects,
                properties.filters,
                properties.durationSec,
                properties.hasAdjustments,
                properties.hasWatermark,
                properties.canvasModified,
                properties.hasTrim,
                projectSource
            )
        }
    }

    fun handleBackButtonClicked() {
        // Properties load asynchronously, but lastAction and Cancelled are set at once, before
        // onBackClicked runs. This coroutine is not cancelled when the ViewModel is cleared, so onBackClicked is
        // still called.
        viewModelScope.launch(NonCancellable) {
            val properties = loadProperties(this@ShareVideoViewModel)
            shareManager.onBackClicked(
                ScreenName.SHARE,
                properties.files,
                properties.effects,
                properties.filters,
                properties.durationSec,
                properties.hasAdjustments,
                properties.hasWatermark,
                properties.canvasModified,
                properties.hasTrim,
                projectSource
            )
        }
        lastAction = AnalyticsEvent.CLICK_BACK
        mutableUiState.value = ShareUiEffect.Cancelled.INSTANCE
    }

    suspend fun prepareProjectProperties(): ProjectProperties = loadProperties(this)

    data class ProjectProperties(
        val files: List<VideoFileProperties>,
        val effects: List<ProjectItem>,
        val filters: List<ProjectItem>,
        val presets: List<ProjectItem>,
        val durationSec: Long,
        val hasAdjustments: Boolean,
        val hasWatermark: Boolean,
        val canvasModified: Boolean = false,
        val hasTrim: Boolean = false,
        val source: EntryPoint?,
    )

    companion object {
        private val logger = Logger2.create()

        /** The logger under the name the share event observer reads. */
        @JvmField
        val LOGGER: Logger2 = logger

        /** This companion under the name the share fragment's decompiled logger check reads. */
        @JvmField
        val COMPANION: Companion = this

        // Builds the project properties on the IO dispatcher.
        private suspend fun loadProperties(model: ShareVideoViewModel): ProjectProperties {
            // The builder runs as the withContext block, and its result comes back on the caller's
            // dispatcher.
            return withContext(model.dispatcherProvider.io, ShareVideoPropertiesBuilder(model))
        }
    }
}
