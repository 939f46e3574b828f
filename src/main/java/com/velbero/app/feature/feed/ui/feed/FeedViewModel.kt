package com.velbero.app.feature.feed.ui.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.domain.Result2
import app.feed2.FeedController
import app.feed2.FeedState
import app.feed2.TextPlaceholderProvider
import app.feed3.FeedEvent
import app.feed3.FeedItemComparator
import app.feed3.FeedItemModel
import app.feed3.ProgressState
import app.feed3.SortedItemComparator
import app.feed3.fetchPostsCoroutine
import kotlinx.coroutines.flow.distinctUntilChanged
import config3.ContentSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.logger.Logger2
import app.text.Destination
import app.feature.support.NetworkStateMonitor
import feed.Media
import prefs.Preferences
import app.data.MediaRepository
import app.startheader.StartHeaderPresenter
import app.startheader.StartHeaderViewModel
import stats.StatsTracker
import app.ui.base.ObserverWrappingLiveData
import app.util.AppUtils

class FeedViewModel(
    internal val feedSource: FeedState,
    @JvmField val viewStates: StartHeaderViewModel,
    private val preferences: Preferences,
    private val postLoader: MediaRepository,
    internal val postMapper: TextPlaceholderProvider,
    private val analytics: StatsTracker,
    internal val hiddenPosts: ContentSettings,
    @JvmField val eventBus: NetworkStateMonitor,
    @JvmField val visibilityTracker: FeedController,
) : ViewModel() {

    /**
     * The form the graph builds the view model in: the story download manager the feed's lifecycle
     * pauses and resumes, and the feed settings as the store of the posts to show first.
     */
    constructor(
        feedSource: FeedState,
        viewStates: StartHeaderViewModel,
        preferences: Preferences,
        postLoader: MediaRepository,
        postMapper: TextPlaceholderProvider,
        downloadManager: com.google.android.exoplayer2.offline.DownloadManager,
        hiddenPosts: ContentSettings,
        eventBus: NetworkStateMonitor,
        visibilityTracker: FeedController,
    ) : this(feedSource, viewStates, preferences, postLoader, postMapper, StatsTracker(downloadManager), hiddenPosts, eventBus, visibilityTracker)

    @JvmField internal var isAtTop: Boolean = true
    @JvmField internal var isLoading: Boolean = false
    private var visibleTrackingJob: Job? = null

    @JvmField var isFirstPage: Boolean = true

    val onboardingObserver = Observer<StartHeaderPresenter.StartHeaderEvent> { event ->
        when (event) {
            is StartHeaderPresenter.StartHeaderEvent.Refresh -> reloadPosts(this, 0, 50, true)
        }
    }

    val feedViewObserver = Observer<FeedView.Action> { action ->
        when (action) {
            is FeedView.Action.OnScroll -> visibilityTracker.feedVisible = !action.canScrollUp
            else -> Unit
        }
    }

    val pageObserver = Observer<Destination> { destination ->
        analytics.trackPage(destination)
    }

    @JvmField
    val visibilityObserver = Observer<Boolean> { isNetworkAvailable ->
        if (isNetworkAvailable && currentItems.isEmpty()) {
            reloadPosts(this, 0, 50, true)
        }
    }

    /** The observers under the names the feed fragment hands them on by. */
    @JvmField
    val headerClicksObserver = Observer<StartHeaderPresenter.StartHeaderEvent> { event ->
        // Refresh reloads the feed here; the settings and feedback clicks navigate in the header's view model.
        onboardingObserver.onChanged(event)
        viewStates.sampleObserver.onChanged(event)
    }
    private val viewEventObserver = FeedViewEventObserver(this)
    @JvmField
    val feedActionsObserver = Observer<Any> { if (it is FeedView.Action) feedViewObserver.onChanged(it) else viewEventObserver.onChanged(it) }
    @JvmField
    val lifecycleObserver = pageObserver

    internal val mutablePosts = MutableLiveData<List<FeedItemModel>>()
    @JvmField
    val posts: LiveData<List<FeedItemModel>> = mutablePosts

    @JvmField
    val loadState = viewStates.stateLive
    @JvmField
    val promoState: LiveData<ProgressState> = feedSource.postState

    @JvmField val eventChannel = ObserverWrappingLiveData<FeedEvent>()

    @JvmField
    val eventStream: LiveData<FeedEvent> = eventChannel

    @JvmField
    val listState = viewStates.events

    val hasPostsAfterOnboarding = combine(feedSource.mutedFlow, posts.asFlow()) { flag, posts ->
        flag && posts.isNotEmpty()
    }.distinctUntilChanged()

    var currentItems: List<FeedItemModel> = emptyList()
    var isFirstLoad = true
    @JvmField var focusedPostId: String = ""
    @JvmField var totalPostCount = 0
    @JvmField internal var focusedIndex = 0
    private var loadPostsJob: Job? by this::loadJob
    internal var canLoadMore: Boolean by this::firstScrollPending

    /** The running page load, as the feed's page observer checks it before loading the next page. */
    @JvmField internal var loadJob: Job? = null

    /** Set while the feed tutorial waits for the first scroll to a later post. */
    @JvmField var firstScrollPending: Boolean = false

    /** The feed state, where the feed's page observer posts the main screen's events. */
    @JvmField val mainStore: FeedState = feedSource

    /** The feed settings, where the feed's page observer stores that the tutorial was presented. */
    @JvmField val onboarding: ContentSettings = hiddenPosts

    /** Whether the fetched pages hold every post the feed API counts. */
    @JvmField internal var allPostsLoaded: Boolean = false

    /** The repository under the name the page fetch reads it by. */
    internal val mediaFeedRepository: MediaRepository get() = postLoader

    /** The hidden-post ordering under the name the page fetch calls it by. */
    internal fun filterHiddenPosts(postList: List<FeedItemModel>) = filterHiddenPosts(this, postList)

    /** Applies a fetched list to the feed (stored order, scroll, shown posts). */
    internal suspend fun List<FeedItemModel>.applyPosts() = applyPosts(this@FeedViewModel, this)

    private companion object {
        private val handlerContext = Logger2.createFromCaller()

        /** The logger under the name the feed's page observer reads. */
        @JvmField val LOGGER: Logger2 = handlerContext

        // Keeps the stored order unless the stored ids match the loaded posts exactly
        private fun filterHiddenPosts(viewModel: FeedViewModel, postList: List<FeedItemModel>): List<FeedItemModel> {
            val hide = viewModel.hiddenPosts.getTags()
            return postList.sortedWith(
                if (hide == postList.map { it.id }.toSet()) SortedItemComparator<FeedItemModel>() else FeedItemComparator<FeedItemModel>(hide)
            )
        }

        private suspend fun applyPosts(viewModel: FeedViewModel, postList: List<FeedItemModel>) {
            // Read before currentItems is replaced below; moving this after the assignment would
            // compare the new list with itself and never scroll.
            val currentPost = viewModel.currentItems.maxByOrNull { it.post.createdAt }?.post
            val newPost = postList.maxByOrNull { it.post.createdAt }?.post

            viewModel.totalPostCount = postList.size
            viewModel.currentItems = postList

            viewModel.postLoader.deleteItems(postList.map { it.id })

            // Scrolls only when both lists have posts and the newest featured post is later, so an
            // empty previous list never scrolls.
            if (currentPost != null && newPost != null && newPost.createdAt.isAfter(currentPost.createdAt)) {
                viewModel.eventChannel.postValue(FeedEvent.ScrollToTop(true))
            }

            // Stored ids are cleared after one use, so later reloads sort with an empty set.
            viewModel.hiddenPosts.setTags(emptySet())
            viewModel.mutablePosts.setValue(viewModel.currentItems)
        }

        /** The `$default` form the feed fragment calls: mask bits 1 and 2 take hi and lo's defaults. */
        @JvmStatic
        fun reloadPosts(viewModel: FeedViewModel, hi: Int, lo: Int, silent: Boolean, job: Job?, mask: Int) =
            reloadPosts(viewModel, if (mask and 1 != 0) 0 else hi, if (mask and 2 != 0) 50 else lo, silent, job)

        /**
         * The `$default` form the feed's page observer loads the page from `hi` by (mask bit 2 takes
         * lo's default): the feed API's page is added to the shown posts.
         */
        @JvmStatic
        fun loadPosts(viewModel: FeedViewModel, hi: Int, lo: Int, silent: Boolean, job: Job?, mask: Int) {
            val pageSize = if (mask and 2 != 0) 50 else lo
            val scope = AppUtils.getViewModelScope(viewModel)
            viewModel.loadJob = scope.launch {
                // The fetch launches the page's load on the view model's scope; loadJob lasts until it ends.
                val running = scope.coroutineContext.job.children.toSet()
                viewModel.fetchPostsCoroutine(job, hi, pageSize, silent)
                (scope.coroutineContext.job.children - running).forEach { it.join() }
            }
        }

        internal fun reloadPosts(viewModel: FeedViewModel, hi: Int = 0, lo: Int = 50, silent: Boolean = false, job: Job? = null) {
            handlerContext.d { "silent=$silent" }
            // Cancelling the earlier reload keeps only the latest result; a passed job is awaited
            // before loading.
            viewModel.loadPostsJob?.cancel()
            viewModel.loadPostsJob = AppUtils.getViewModelScope(viewModel).launch {
                job?.join()
                // Any non-success result leaves the shown posts unchanged.
                when (val result = viewModel.postLoader.getItems()) {
                    is Result2.Success -> {
                        // Posts with no video story are dropped.
                        val postList = result.data
                            .filter { post -> post.stories.any { it.media is Media.Video } }
                            .map { viewModel.postMapper.createPlaceholder(it) }
                        applyPosts(viewModel, filterHiddenPosts(viewModel, postList))
                    }

                    else -> Unit
                }
                // The stored posts are shown first; then the page is fetched from the feed API.
                viewModel.fetchPostsCoroutine(null, hi, lo, silent)
            }
        }
    }

    override fun onCleared() {
        eventBus.liveData.removeObserver(visibilityObserver)
        val tracker = visibilityTracker
        val timer = tracker.viewTimer
        // With no running timer nothing is reported.
        if (timer != null) {
            tracker.sendWatchTime(System.nanoTime() - timer)
        }
    }

    /** Reloads the posts from the feed's actions; a forced pull refresh is a silent reload. */
    fun reloadPosts(hi: Int, forcePullRefresh: Boolean) = reloadPosts(this, hi, 50, forcePullRefresh)

    fun loadPosts(): Job {
        handlerContext.d { "loadPosts" }
        return AppUtils.getViewModelScope(this).launch {
            val result = postLoader.getItems()
            if (result is Result2.Success) {
                handlerContext.d { "loaded ${result.data.size} posts" }
                val postList = result.data
                    .filter { post -> post.stories.any { it.media is Media.Video } }
                    .map { postMapper.createPlaceholder(it) }
                currentItems = filterHiddenPosts(this@FeedViewModel, postList)
                // Counts the posts kept after the video filter, as shown in the list.
                totalPostCount = currentItems.size
                isFirstLoad = false
                // Gives -1 when no post has focusedPostId, including the empty default.
                focusedIndex = currentItems.indexOfFirst { it.post.id == focusedPostId }
                mutablePosts.setValue(currentItems)
            }
        }
    }

    fun trackFeedVisible(visible: Boolean) {
        // While at the top, visible=true is ignored; false always goes through.
        if (isAtTop && visible) return

        // Only the last of several calls within 300 ms takes effect, e.g. true then false 100 ms
        // later sets only false.
        visibleTrackingJob?.cancel()
        visibleTrackingJob = AppUtils.getViewModelScope(this).launch {
            delay(300)
            visibilityTracker.feedVisible = visible
        }
    }
}
