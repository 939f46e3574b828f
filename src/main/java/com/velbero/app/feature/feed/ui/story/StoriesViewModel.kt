package com.velbero.app.feature.feed.ui.story

import analytics3.DeviceLanguageProvider as FeedAnalyticsImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbero.app.R
import com.velbero.app.feature.feed.ui.DownloadHelper
import config3.ContentSettings
import app.analytics.events.FeedInfluencerButtonEvent
import extensions.update
import events.ShareEventFactory
import app.feed2.FeedController
import app.feed2.FeedState
import app.feed2.TextPlaceholderProvider
import app.feed3.FeedAction
import share.flow.SocialShareTypes as FeedAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logger.Logger2 as Logger
import app.data.MediaRepository
import app.feature.support.NetworkStateMonitor
import feed.Post
import app.feed.DownloadPresetResourcesUseCase
import app.feed.DownloadPresetUseCase
import app.analytics.AnalyticsEvents
import app.feed.story.PlaceholderModel
import app.feed.story.StoriesAction
import app.feed.story.StoriesEvent
import app.feed.story.StoryItemModel
import app.feed.story.StoryPresenter
import app.feed.story.StoryView
import app.feed.story.DownloadStoryFilter
import app.feed.story.DownloadStoryMapper
import app.feed3.ProgressState
import app.analytics.events.FeedPostViewedEvent
import app.analytics.events.FeedPostViewedFinishedEvent
import feed.Media
import app.feed.story.ApplyPresetJob
import app.feed.story.StoryErrorHandler
import app.feed.start.StartScreenAction
import app.effects2.MediaScope
import app.storage.EditorEvents
import feed.ClickableItem
import app.ui.base.ObserverWrappingLiveData
import app.ui.base.UiText

class StoriesViewModel(
    val state: FeedState,
    internal val presetStore: DownloadPresetUseCase,
    internal val downloadPresetResources: DownloadPresetResourcesUseCase,
    private val mediaRepository: MediaRepository,
    internal val networkMonitor: NetworkStateMonitor,
    private val textPlaceholders: TextPlaceholderProvider,
    private val session: ContentSettings,
    private val feedController: FeedController,
    private val downloadHelper: DownloadHelper,
    internal val dispatcher: AnalyticsEvents,
) : ViewModel() {

    var loadJob: Job? = null

    private val storiesData = MutableLiveData<List<StoryItemModel>>()
    val stories: LiveData<List<StoryItemModel>> = storiesData

    private val selectedStoryData = MutableLiveData<StoriesItemModelWrapper>()
    val selectedStory: LiveData<StoriesItemModelWrapper> = selectedStoryData

    val fullStoryData = MutableLiveData<Post>()
    val fullStory: LiveData<Post> = fullStoryData

    private val downloadStateData = MutableLiveData(PlaceholderModel())
    val downloadState: LiveData<PlaceholderModel> = downloadStateData

    internal val eventsData = ObserverWrappingLiveData<StoriesEvent>()

    val events: LiveData<StoriesEvent> = eventsData

    internal val actionsData = ObserverWrappingLiveData<StoriesAction>()

    val actions: LiveData<StoriesAction> = actionsData

    val storyStateObserver = Observer<StoryView.StoryViewEvent> { storyViewEvent ->
        when (storyViewEvent) {
            is StoryView.StoryViewEvent.PlayerWindowChanged -> {
                val position = storyViewEvent.windowIndex
                val loadState = storyViewEvent.downloadState
                // get(position) throws IndexOutOfBoundsException when the window position is
                // outside the list held in storiesData.
                val item = storiesData.value?.get(position) ?: return@Observer
                if (item.story.media is Media.Image) {
                    val wrapper = StoriesItemModelWrapper(item, position)
                    eventsData.setValue(StoriesEvent.PausePlayback(wrapper))
                    selectedStoryData.setValue(wrapper)
                    // Mask 3 keeps the first two fields: the window position becomes the new one
                    // and progress restarts at 0.0f on every window change.
                    state.postState.value?.let { state.postState.setValue(ProgressState.`copy$default`(it, false, 0, position, 0.0f, 3)) }
                } else {
                    // For non-image media, playback is paused unless the download is
                    // CompletedState. A download starts only in UnknownState, so a story that is
                    // already downloading is paused but not fetched again.
                    if (loadState != DownloadHelper.DownloadState.CompletedState.instance) {
                        eventsData.setValue(StoriesEvent.PausePlayback(StoriesItemModelWrapper(item, position)))
                    }
                    if (loadState == DownloadHelper.DownloadState.UnknownState.instance) {
                        eventsData.setValue(StoriesEvent.StartDownload(item.id, item.story.media.url))
                    }
                    selectedStoryData.setValue(StoriesItemModelWrapper(item, position, false))
                    state.postState.value?.let { state.postState.setValue(ProgressState.`copy$default`(it, false, 0, position, 0.0f, 3)) }
                    val post = fullStoryData.value
                    // FeedPostViewedEvent is sent only for position 0, and only while paused is
                    // false. Setting paused here means repeated window events at position 0 log
                    // once. The StoryViewed branch clears it again.
                    if (post != null && position == 0 && !feedController.paused) {
                        feedController.paused = true
                        val found = feedController.findPosition(post.id)
                        val foundItem = found.post
                        if (foundItem != null) {
                            val analyticsImpl = feedController.eventRouter as FeedAnalyticsImpl
                            analyticsImpl.eventSink.dispatchFilteredEvent(ShareEventFactory.create(FeedPostViewedEvent(
                                feedController.buildPostData(foundItem.post), found.position, found.total, analyticsImpl.getLanguage2(), !feedController.isMuted())))
                        }
                    }
                }
            }
            is StoryView.StoryViewEvent.PlayerProgressChanged -> {
                // Mask 6 keeps the second and third fields, so the window position is kept; the
                // fourth takes the new progress.
                state.postState.value?.let { state.postState.setValue(ProgressState.`copy$default`(it, false, 0, 0, storyViewEvent.progress, 6)) }
            }
            // Mute is the inverse of pressed: pressed true emits MuteFeed(false).
            is StoryView.StoryViewEvent.PlayerPressed -> state.refreshEvents.tryEmit(FeedAction.MuteFeed(!storyViewEvent.isMuted))
            is StoryView.StoryViewEvent.StoryViewed -> {
                val post = fullStoryData.value ?: return@Observer
                // This counts only when the selected story is the one reported as viewed. An event
                // for a story that is no longer selected is dropped.
                if (selectedStory.value?.story?.story?.id != storyViewEvent.id) return@Observer
                // The id saved here is the id of the whole post, not the viewed story's own id.
                session.setTags(session.getTags() + post.id)
                feedController.seenPostIds.add(post.id)
                // Clearing paused lets the next position-0 window change log FeedPostViewedEvent
                // again.
                feedController.paused = false
                // The finished event and the stories check run only while the feed is visible.
                if (feedController.getFeedVisible()) {
                    val found = feedController.findPosition(post.id)
                    val foundItem = found.post
                    if (foundItem != null) {
                        val analyticsImpl = feedController.eventRouter as FeedAnalyticsImpl
                        analyticsImpl.eventSink.dispatchFilteredEvent(ShareEventFactory.create(FeedPostViewedFinishedEvent(
                            feedController.buildPostData(foundItem.post), found.position, found.total, analyticsImpl.getLanguage2(), !feedController.isMuted())))
                        if (foundItem.post.stories.isEmpty()) {
                            feedController.repository.setTags(feedController.repository.getTags() + post.id)
                        }
                    }
                }
            }
            is StoryView.StoryViewEvent.DownloadStateChanged -> when (val downloadState = storyViewEvent.state) {
                is DownloadHelper.DownloadState.DownloadingState -> downloadStateData.update { DownloadStoryMapper(downloadState).invoke(it) as PlaceholderModel }
                is DownloadHelper.DownloadState.StoppedState -> downloadStateData.update { DownloadStoryFilter(downloadState).invoke(it) as PlaceholderModel }
                else -> if (downloadStateData.value != null) {
                    downloadStateData.setValue(PlaceholderModel(UiText.Empty.INSTANCE, UiText.Empty.INSTANCE))
                }
            }
        }
    }

    val downloadObserver = Observer<StoryPresenter.StoryEvent> { storyEvent ->
        if (storyEvent is StoryPresenter.StoryEvent.CtaButtonClicked) {
            val button = storyEvent.button
            // CTA clicks are ignored while no full post is loaded.
            val post = fullStoryData.value ?: return@Observer
            when (val action = button.action) {
                is ClickableItem.Action.Link -> {
                    feedController.sendPostAction(post, "link", action.url)
                    // Link clicks are logged before the URL is opened, and then the story is
                    // dismissed below.
                    actionsData.setValue(StoriesAction.OpenUrl(action.url))
                }
                is ClickableItem.Action.Preset -> {
                    feedController.sendPostAction(post, "try effect", "")
                    // The previous load job is cancelled before a new ApplyPresetJob replaces it
                    // in loadJob.
                    loadJob?.cancel()
                    val job = viewModelScope.launch { ApplyPresetJob(this@StoriesViewModel, action.url)() }
                    job.invokeOnCompletion { StoryErrorHandler.INSTANCE.invoke(it) }
                    loadJob = job
                    // TryEffect returns here without the Dismiss below.
                    return@Observer
                }
                is ClickableItem.Action.DeepLink -> {
                    feedController.sendPostAction(post, action.path, "")
                    // Every deeplink is logged, but only create_new opens the editor and
                    // dismisses; other paths stop here.
                    if (action.path != "create_new") return@Observer
                    // An empty string is logged when the post has no hashtags.
                    dispatcher.logClickCreateProject(post.id, post.slug, post.hashtags.firstOrNull()?.name.orEmpty(), post.locale, "", action.path, "", "",
                        AnalyticsEvents.ActionScreen.FEED, AnalyticsEvents.ActionButton.CREATE_NEW)
                    state.errorQueue.setValue(StartScreenAction.OpenGalleryScreen(MediaScope.ALL, null, EditorEvents.EntryPoint.START_PRESSED,
                        AnalyticsEvents.ActionScreen.FEED, AnalyticsEvents.ClickButtonEvent.APPLY_EFFECT_BUTTON, null))
                }
                // Close causes no action and also returns without Dismiss.
                else -> return@Observer
            }
            actionsData.setValue(StoriesAction.Dismiss.instance)
        } else {
            val (authorUrl, target) = when (storyEvent) {
                is StoryPresenter.StoryEvent.AuthorNameClicked -> storyEvent.url to FeedAnalytics.ProfileField.NICKNAME
                is StoryPresenter.StoryEvent.AuthorAvatarClicked -> storyEvent.url to FeedAnalytics.ProfileField.PHOTO
                else -> return@Observer
            }
            reportStoryView(authorUrl, target)
        }
    }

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
            state.refreshEvents.collect(StoriesFlowCollector(this@StoriesViewModel))
        }
    }

    override fun onCleared() {
        networkMonitor.liveData.removeObserver(connectivityObserver)
    }

    fun updateDownloadState(isDownloading: Boolean) {
        logger.d("updateDownloadState: $isDownloading")
        // True shows the selected story's progress and title; false replaces the texts with the
        // connection error.
        if (isDownloading) {
            val selected = selectedStoryData.value
            // With no selected story the placeholder is left unchanged.
            if (selected != null) {
                downloadStateData.update { placeholder ->
                    val download = downloadHelper.downloadManager.downloadIndex.getDownload(selected.story.id)
                    // Negative percentage means the download progress is not known yet
                    var progress = 0f
                    // A missing download entry or a negative percentage both leave progress at 0,
                    // shown as "0%".
                    if (download != null) {
                        val percent = download.percentDownloaded
                        if (!(percent < 0f)) {
                            progress = percent
                        }
                    }
                    PlaceholderModel(
                        UiText.Plain(formatProgress(progress)),
                        UiText.Plain(selected.story.textPlaceholder)
                    )
                }
            }
        } else {
            // Nothing is set when there is no current placeholder.
            downloadStateData.value?.let {
                downloadStateData.value =
                    PlaceholderModel(
                        UiText.Resource(R.string.oops),
                        UiText.Resource(R.string.check_your_internet_connection)
                    )
            }
        }
    }

    fun reportStoryView(url: String, source: FeedAnalytics.ProfileField) {
        // Dismiss and OpenUrl are issued before the fullStory check, so the URL opens even when no
        // post is loaded; only tracking is skipped.
        state.refreshEvents.tryEmit(FeedAction.Dismiss.INSTANCE)

        actionsData.value = StoriesAction.OpenUrl(url)

        val stories = fullStory.value ?: return

        val feedAnalytics = feedController.eventRouter
        val contentType = feedController.buildPostData(stories)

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
        val tracker = analyticsImpl.eventSink
        val language = analyticsImpl.getLanguage2()
        tracker.dispatchFilteredEvent(
            ShareEventFactory.create(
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
        @JvmField
        val logger = Logger.createFromCaller()

        /**
         * toInt truncates toward zero, so 42.9f shows as "42%".
         */
        private fun formatProgress(progress: Float): String = "${progress.toInt()}%"
    }

    /** The form the download placeholder lambdas call formatProgress in. */
    object PercentFormatter {
        @JvmStatic
        fun formatProgress(companion: Companion, progress: Float): String = companion.formatProgress(progress)
    }

    data class StoriesItemModelWrapper(
        val story: StoryItemModel,
        val index: Int,
        val shouldShow: Boolean = true,
    )
}
