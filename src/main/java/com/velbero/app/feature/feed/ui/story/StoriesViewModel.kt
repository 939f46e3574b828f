package com.velbero.app.feature.feed.ui.story

import analytics.FeedAnalyticsImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbero.app.R
import com.velbero.app.feature.feed.ui.DownloadHelper
import config.AppComponent
import app.analytics.events.FeedInfluencerButtonEvent
import extensions.update
import app.feed2.FeedController
import app.feed2.FeedState
import app.feed2.TextPlaceholderProvider
import app.feed3.FeedAction
import feedanalytics.FeedAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.data.MediaRepository
import app.feature.support.NetworkStateMonitor
import feed.Post
import app.feed.DownloadPresetResourcesUseCase
import app.feed.DownloadPresetUseCase
import app.analytics.AnalyticsEvents
import app.feed.story.PlaceholderModel
import app.feed.story.StoriesAction
import app.feed.story.StoriesEvent
import stories.StoriesPage
import stories.StoryDownload
import app.feed.story.StoryItemModel
import app.ui.base.ObserverWrappingLiveData
import app.ui.base.UiText

class StoriesViewModel(
    val state: FeedState,
    private val presetStore: DownloadPresetUseCase,
    private val downloadPresetResources: DownloadPresetResourcesUseCase,
    private val mediaRepository: MediaRepository,
    private val networkMonitor: NetworkStateMonitor,
    private val textPlaceholders: TextPlaceholderProvider,
    private val session: AppComponent,
    private val feedController: FeedController,
    private val downloadHelper: DownloadHelper,
    private val dispatcher: AnalyticsEvents,
) : ViewModel() {

    var loadJob: Job? = null

    private val storiesData = MutableLiveData<List<StoryItemModel>>()
    val stories: LiveData<List<StoryItemModel>> = storiesData

    private val selectedStoryData = MutableLiveData<StoriesItemModelWrapper>()
    val selectedStory: LiveData<StoriesItemModelWrapper> = selectedStoryData

    private val fullStoryData = MutableLiveData<Post>()
    val fullStory: LiveData<Post> = fullStoryData

    private val downloadStateData = MutableLiveData(PlaceholderModel())
    val downloadState: LiveData<PlaceholderModel> = downloadStateData

    private val eventsData = ObserverWrappingLiveData<StoriesEvent>()

    val events: LiveData<StoriesEvent> = eventsData

    private val actionsData = ObserverWrappingLiveData<StoriesAction>()

    val actions: LiveData<StoriesAction> = actionsData

    val storyStateObserver = Observer<StoriesPage.State> { }

    val downloadObserver = Observer<StoryDownload.Failure> { }

    private val connectivityObserver = Observer<Boolean> { isOnline ->
        updateDownloadState(isOnline)
    }

    init {
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared or
        // the monitor keeps this ViewModel alive.
        networkMonitor.liveData.observeForever(connectivityObserver)
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled on clear; every FeedAction goes
            // to StoriesFlowCollector.
            state.events.collect(StoriesFlowCollector(this@StoriesViewModel))
        }
    }

    override fun onCleared() {
        networkMonitor.liveData.removeObserver(connectivityObserver)
    }

    fun updateDownloadState(isDownloading: Boolean) {
        logger.debug("updateDownloadState: $isDownloading")
        // True shows the selected story's progress and title; false replaces the texts with the
        // connection error.
        if (isDownloading) {
            val selected = selectedStoryData.value
            // With no selected story the placeholder is left unchanged.
            if (selected != null) {
                downloadStateData.update { placeholder ->
                    val download = (downloadHelper.downloadManager.a as d9.a_2).d(selected.story.id)
                    // Negative percentage means the download progress is not known yet
                    var progress = 0f
                    // A missing download entry or a negative percentage both leave progress at 0,
                    // shown as "0%".
                    if (download != null) {
                        val percent = download.h.b
                        if (!(percent < 0f)) {
                            progress = percent
                        }
                    }
                    placeholder.copy(
                        top = UiText.Plain(formatProgress(progress)),
                        bottom = UiText.Plain(selected.story.title)
                    )
                }
            }
        } else {
            // Nothing is set when there is no current placeholder.
            downloadStateData.value?.let {
                downloadStateData.value =
                    it.copy(
                        top = UiText.Resource(R.string.oops),
                        bottom = UiText.Resource(R.string.check_your_internet_connection)
                    )
            }
        }
    }

    fun reportStoryView(url: String, source: FeedAnalytics.ProfileField) {
        // Dismiss and OpenUrl are issued before the fullStory check, so the URL opens even when no
        // post is loaded; only tracking is skipped.
        state.events.tryEmit(FeedAction.Dismiss)

        actionsData.value = StoriesAction.OpenUrl(url)

        val stories = fullStory.value ?: return

        val feedAnalytics = feedController.analytics
        val contentType = feedController.getContentType(stories)

        val influencerName = stories.author?.name.orEmpty()

        // Takes the first platform, in declaration order, whose value occurs anywhere in the URL;
        // no match gives UNKNOWN.
        val influencerAccountType = FeedAnalytics.SocialPlatform.values().find {
            url.contains(it.value)
        } ?: FeedAnalytics.SocialPlatform.UNKNOWN
        // Sound is reported as on when the feed is not muted at the moment of the tap.
        val sound = !feedController.isMuted()

        // The controller's analytics must be a FeedAnalyticsImpl; any other implementation makes
        // this cast throw.
        val analyticsImpl = feedAnalytics as FeedAnalyticsImpl
        val tracker = analyticsImpl.tracker
        val language = analyticsImpl.getLanguage()
        tracker.track(
            listOf(
                FeedInfluencerButtonEvent(
                    contentType,
                    language,
                    influencerName,
                    influencerAccountType,
                    source,
                    url,
                    sound,
                )
            )
        )
    }

    companion object {
        private val logger = Logger.createFromCaller()

        /**
         * toInt truncates toward zero, so 42.9f shows as "42%".
         */
        private fun formatProgress(progress: Float): String = "${progress.toInt()}%"
    }

    data class StoriesItemModelWrapper(
        val story: StoryItemModel,
        val index: Int,
        val shouldShow: Boolean = true,
    )
}
