/*
 * Keeps the stories page's state in LiveData: the story list, the selected story, the full post,
 * the download placeholder, and event and action streams. Creation starts two long-lived feeds.
 * The first is a forever observer on network connectivity, removed in onCleared. The second is a
 * viewModelScope collection of the feed state's refreshEvents through StoriesFlowCollector, which
 * cancels loadJob on Retry. updateDownloadState fills the placeholder with the selected story's
 * download percentage, or with the oops and check-connection texts. reportStoryView emits Dismiss
 * and posts OpenUrl, then sends an influencer-button event only when a full post is loaded.
 */
package com.velbero.app.feature.feed.ui.story

import analytics3.DeviceLanguageProvider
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
    @JvmField
    val feedController: FeedController,
    @JvmField
    val downloadHelper: DownloadHelper,
    @JvmField
    val dispatcher: AnalyticsEvents,
) : ViewModel() {

    /**
     * The running stories load. StoriesFlowCollector cancels it on Retry; it stays null until
     * something assigns it.
     */
    @JvmField
    var loadJob: Job? = null

    /** The post source and the placeholder texts, for the stories page's load job. */
    internal val posts: MediaRepository get() = mediaRepository
    internal val placeholders: TextPlaceholderProvider get() = textPlaceholders

    /** The names the story view's event observer reads the feed state and the content settings by. */
    @JvmField
    val repository: FeedState = state
    @JvmField
    val contentSettings: ContentSettings = session
    @JvmField
    val mapper: FeedController = feedController
    /** dispatcher under the name the stories' preset job reports the create-project click by. */
    internal val tracker: AnalyticsEvents get() = dispatcher

    @JvmField
    val storiesData = MutableLiveData<List<StoryItemModel>>()
    val stories: LiveData<List<StoryItemModel>> = storiesData

    @JvmField
    val selectedStoryData = MutableLiveData<StoriesItemModelWrapper>()
    @JvmField
    val selectedStory: LiveData<StoriesItemModelWrapper> = selectedStoryData

    @JvmField
    val fullStoryData = MutableLiveData<Post>()
    val fullStory: LiveData<Post> = fullStoryData

    /**
     * Starts with a default PlaceholderModel, so the offline branch of updateDownloadState, which
     * only copies a non-null value, has something to copy from the start.
     */
    private val downloadStateData = MutableLiveData(PlaceholderModel())
    @JvmField
    val downloadState: MutableLiveData<PlaceholderModel> = downloadStateData

    @JvmField
    val eventsData = ObserverWrappingLiveData<StoriesEvent>()

    val events: LiveData<StoriesEvent> = eventsData

    @JvmField
    val actionsData = ObserverWrappingLiveData<StoriesAction>()

    val actions: LiveData<StoriesAction> = actionsData

    val storyStateObserver: Observer<Any> = StoriesStateObserver(this)

    val downloadObserver: Observer<Any> = StoriesActionObserver(this)

    /**
     * Passes each connectivity value from the network monitor straight in as updateDownloadState's
     * flag: true builds the progress placeholder, false the error texts.
     */
    private val connectivityObserver = Observer<Boolean> { isOnline ->
        updateDownloadState(isOnline)
    }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer, or the
        // monitor keeps referencing this view model after it is cleared.
        networkMonitor.liveData.observeForever(connectivityObserver)
        viewModelScope.launch {
            // The collection lasts until viewModelScope is cancelled when the view model is
            // cleared. Each emitted action is handed to StoriesFlowCollector.
            state.refreshEvents.collect(StoriesFlowCollector(this@StoriesViewModel))
        }
    }

    override fun onCleared() {
        networkMonitor.liveData.removeObserver(connectivityObserver)
    }

    fun updateDownloadState(isDownloading: Boolean) {
        logger.debug("updateDownloadState: $isDownloading")
        if (isDownloading) {
            val selected = selectedStoryData.value
            // With no story selected, the true branch leaves the placeholder untouched.
            if (selected != null) {
                // The download is looked up in the download manager's index by the selected
                // story's id; a missing download yields progress 0.
                downloadStateData.update { placeholder ->
                    val download = downloadHelper.downloadManager.downloadIndex.getDownload(selected.story.id)
                    // Negative percentage means the download progress is not known yet
                    var progress = 0f
                    if (download != null) {
                        val percent = download.percentDownloaded
                        // Example: percent 42.7 keeps progress 42.7, shown as "42%"; percent -1
                        // leaves progress at 0, shown as "0%".
                        if (!(percent < 0f)) {
                            progress = percent
                        }
                    }
                    placeholder.copy(
                        top = UiText.Plain(formatProgress(progress)),
                        bottom = UiText.Plain(selected.story.textPlaceholder)
                    )
                }
            }
        } else {
            // This branch only replaces the texts of an existing placeholder; a null value stays
            // null.
            downloadStateData.value?.let {
                downloadStateData.value =
                    it.copy(
                        top = UiText.Resource(R.string.oops),
                        bottom = UiText.Resource(R.string.check_your_internet_connection)
                    )
            }
        }
    }

    /**
     * Dismiss and the OpenUrl action are sent even when no full post is loaded; only the analytics
     * event needs fullStory.
     */
    fun reportStoryView(url: String, source: FeedAnalytics.ProfileField) {
        state.refreshEvents.tryEmit(FeedAction.Dismiss.INSTANCE)

        actionsData.value = StoriesAction.OpenUrl(url)

        val stories = fullStory.value ?: return

        val feedAnalytics = feedController.analytics
        val contentType = feedController.getContentType(stories)

        val influencerName = stories.author?.name.orEmpty()

        // The account type is the first SocialPlatform, in declaration order, whose value occurs
        // anywhere in the url; with no match it is UNKNOWN.
        val influencerAccountType = FeedAnalytics.SocialPlatform.values().find {
            url.contains(it.value)
        } ?: FeedAnalytics.SocialPlatform.UNKNOWN
        // Sound is reported as on whenever the controller says it is not muted.
        val sound = !feedController.isMuted()

        // The controller's analytics must be a DeviceLanguageProvider; any other implementation makes
        // this cast throw.
        val analyticsImpl = feedAnalytics as DeviceLanguageProvider
        // The tracker and the language both come from the same cast analytics object, so the event
        // and its language label stay consistent.
        val tracker = analyticsImpl.tracker
        val language = analyticsImpl.getLanguage()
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
         * toInt truncates toward zero, so 99.9f gives "99%" and never rounds up to "100%".
         */
        private fun formatProgress(progress: Float): String = "${progress.toInt()}%"
    }

    /** The form the download placeholder lambdas call formatProgress in. */
    object PercentFormatter {
        /**
         * Delegates to the companion's private formatProgress, so both forms give the same text.
         */
        @JvmStatic
        fun formatProgress(companion: Companion, progress: Float): String = companion.formatProgress(progress)
    }

    /**
     * Pairs a story with its list position. Equality, hashCode and copy use only story, index and
     * shouldShow, not the mirrored item and isActive fields. Through the secondary constructor,
     * mask 4 or 6 forces shouldShow to true, while mask 0 keeps the value passed in.
     */
    data class StoriesItemModelWrapper(
        @JvmField
        val story: StoryItemModel,
        val index: Int,
        val shouldShow: Boolean = true,
    ) {
        /** The default-arguments form: bit 4 of mask takes shouldShow's default (true). */
        constructor(story: StoryItemModel, index: Int, shouldShow: Boolean, mask: Int) : this(story, index, if (mask and 4 != 0) true else shouldShow)

        /** The names the story view's observers read the story and its flag by. */
        @JvmField
        val item: StoryItemModel = story
        /**
         * isActive is fixed at construction from shouldShow, so it matches the flag of this
         * instance only; copy builds a new instance with its own value.
         */
        @JvmField
        val isActive: Boolean = shouldShow
    }
}
