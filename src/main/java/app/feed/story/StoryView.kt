/*
 * Drives one story player screen and turns download, playback and click activity into
 * StoryViewEvent values posted on one LiveData. The constructor installs a DownloadHelper listener
 * and a StoriesPlaybackHelper callback. Both read currentStory and stories, so a caller has to
 * assign those fields before events are emitted for a story. Download progress pauses playback and
 * shows the progress overlay. A finished download hides the overlay, starts the story and loads a
 * thumbnail from the cached file. Image stories are timed by a coroutine in the lifecycle scope,
 * which ticks progress and then emits the next window.
 */
package app.feed.story

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.coroutineScope
import app.logger.Logger2
import app.logger.logException
import app.ui.base.ObserverWrappingLiveData
import app.ui.binding7.PlayerBinding
import app.util.context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.velbero.app.feature.feed.ui.DownloadHelper
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper
import com.velbero.app.feature.feed.ui.story.StoriesViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoryView(
    @JvmField
    val binding: PlayerBinding,
    val lifecycle: Lifecycle,
    @JvmField
    val downloadHelper: DownloadHelper,
    @JvmField
    val playbackHelper: StoriesPlaybackHelper,
) {

    /**
     * Every event goes through this holder; state exposes it read-only, while the JVM field lets
     * other classes post to it directly.
     */
    @JvmField
    val mutableState = ObserverWrappingLiveData<StoryViewEvent>()
    val state: LiveData<StoryViewEvent> = mutableState

    init {

        // Reports the mute state at the moment of the press; when the player is null the
        // comparison is false, so the event carries false.
        binding.divider.setOnClickListener { mutableState.value = StoryViewEvent.PlayerPressed(playbackHelper.player?.volume == 0f) }

        lifecycle.addObserver(downloadHelper.lifecycleObserver)
        // Both callbacks drop events for any id other than currentStory's, so downloads of other
        // stories never touch the player or the overlay.
        downloadHelper.listener = object : DownloadHelper.DownloadListener {
            override fun onStateChanged(id: String, state: DownloadHelper.DownloadState) {
                val currentStory = currentStory
                if (currentStory != null && currentStory.story.id == id) {
                    mutableState.value = StoryViewEvent.DownloadStateChanged(state)

                    // Here only the completed state reaches updateDownloadState; other states are
                    // reported only through the event.
                    if (state == DownloadHelper.DownloadState.CompletedState.instance) {
                        updateDownloadState(state, id)
                    }
                }
            }

            override fun onProgressChanged(id: String, progress: Float) {
                val currentStory = currentStory
                if (currentStory != null && currentStory.story.id == id) {
                    mutableState.value = StoryViewEvent.DownloadStateChanged(DownloadHelper.DownloadState.DownloadingState(progress))

                    // Every progress tick cancels any image timer, pauses playback and shows the
                    // overlay again.
                    updateDownloadState(DownloadHelper.DownloadState.DownloadingState(progress), id)
                }
            }
        }

        val playerView = binding.player
        with(playbackHelper) {
            this.owner = this@StoryView.lifecycle
            this.playerView = playerView
            lifecycle.addObserver(observer)
            progressSource.addListener(progressListener)

            callback = object : StoriesPlaybackHelper.PlaybackCallback {
                override fun onIndexChanged(windowIndex: Int) {
                    stories?.let {
                        // windowIndex indexes straight into stories, so the list has to line up
                        // with the player's windows; when stories is null no event is sent.
                        val story = it[windowIndex]
                        val downloadState = downloadHelper.getStateFor(story.id)
                        mutableState.value = StoryViewEvent.PlayerWindowChanged(windowIndex, downloadState)
                    }
                }

                override fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int, progressMs: Long, durationMs: Long) {
                    // Only a play-ready state counts as a view: it hides the thumbnail and reports
                    // the current story, while a paused state changes nothing.
                    if (playWhenReady) {
                        binding.thumbnail.visibility = View.GONE
                        currentStory?.let {
                            mutableState.value = StoryViewEvent.StoryViewed(it.story.id)
                        }
                    }
                }

                override fun onProgress(id: String, progress: Float) {
                    // An IllegalStateException from posting progress is logged and does not escape
                    // the playback callback.
                    try {
                        mutableState.value = StoryViewEvent.PlayerProgressChanged(progress)
                    } catch (e: IllegalStateException) {
                        logger.logException(e)
                    }
                }
            }
        }
    }

    @JvmField
    var playImageJob: Job? = null

    @JvmField
    var stories: List<StoryItemModel>? = null

    /**
     * Assigned by the caller; the download callbacks compare against its story id, and StoryViewed
     * reports it.
     */
    var currentStory: StoriesViewModel.StoriesItemModelWrapper? = null

    fun updateDownloadState(state: DownloadHelper.DownloadState, id: String) {
        // Any non-completed state, including the DownloadingState from progress ticks, stops the
        // image timer and the player and shows the overlay.
        if (state != DownloadHelper.DownloadState.CompletedState.instance) {
            playImageJob?.cancel()
            playbackHelper.pause()
            binding.progressInfo.root.isVisible = true
        } else {
            binding.progressInfo.root.isVisible = false
            playbackHelper.playStory(id)
            // A thumbnail is loaded for the story in the list whose download finished.
            stories
                ?.lastOrNull { id == it.id }
                ?.let {
                    loadImage(it)
                }
        }
    }

    fun loadImage(story: StoryItemModel) {
        val downloadInfo = ((downloadHelper.downloadManager.downloadIndex as DefaultDownloadIndex)).getDownload(story.story.id)
        // The thumbnail source is the first cached span file for the media url, used only for a
        // completed download; a missing record, other state or no span leaves uri null and nothing
        // is loaded.
        val uri = downloadInfo
                ?.takeIf { it.state == Download.STATE_COMPLETED }
                ?.let {
                    downloadHelper.dataSourceFactory.getCachedSpans(story.story.media.url).firstOrNull()?.file
                }
                ?.let { Uri.fromFile(it) }

        if (uri != null) {
            // TARGET_FRAME is in microseconds, so 0L asks Glide's video decoder for the first
            // frame.
            val options = RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L)

            Glide.with(binding.context).asBitmap().load(uri).apply(options).into(binding.thumbnail)
        }
    }

    fun playImage(story: StoryItemModel) {
        playImageJob?.cancel()
        // Launched in the lifecycle's coroutine scope, so destroying the lifecycle cancels the
        // timer as well as the explicit cancel above.
        playImageJob = lifecycle.coroutineScope.launch {
            var count = 0
            var progress = 0f
            // Advance the progress in 50 steps of 60 ms, then move on to the next story
            while (count < 50) {
                delay(60)
                // 50 steps of 0.02 take about 3 s and bring progress to roughly 1f; float addition
                // means the last value may differ slightly from 1f.
                progress += 0.02f
                mutableState.value = StoryViewEvent.PlayerProgressChanged(progress)
                count++
            }

            stories?.let {
                // Wraps to the first story after the last one: with 5 stories, index 4 gives (4 +
                // 1) % 5 = 0. A story missing from the list gives indexOf -1 and so index 0.
                val nextIndex = (it.indexOf(story) + 1) % it.size
                val story = it[nextIndex]
                val downloadState = downloadHelper.getStateFor(story.id)
                mutableState.value = StoryViewEvent.PlayerWindowChanged(nextIndex, downloadState)
            }
        }
    }

    /**
     * Each subclass is one kind of update posted to state; the data classes compare by their
     * constructor values only, so the alias fields play no part in equals.
     */
    sealed class StoryViewEvent {
        data class PlayerPressed(val isMuted: Boolean) : StoryViewEvent()
        {
            /** isMuted under the name the stories view model's observer reads it by. */
            @JvmField
            val pressed: Boolean = isMuted
        }
        data class PlayerWindowChanged(val windowIndex: Int, val downloadState: DownloadHelper.DownloadState) : StoryViewEvent()
        {
            /** windowIndex under the name the stories view model's observer reads it by. */
            @JvmField
            val position: Int = windowIndex
        }
        data class DownloadStateChanged(val state: DownloadHelper.DownloadState) : StoryViewEvent()
        data class PlayerProgressChanged(val progress: Float) : StoryViewEvent()
        data class StoryViewed(val id: String) : StoryViewEvent()
        {
            /** id under the name the stories view model's observer reads it by. */
            @JvmField
            val storyId: String = id
        }
    }

    /** Restarts an image story's timer (the form the playback events observer calls). */
    fun showImage(story: StoryItemModel) = playImage(story)

    companion object {
        // One logger shared by all StoryView instances; the onProgress callback logs through it.
        @JvmField
        val logger = Logger2.create()

        /** The names the story view's observers read the logger by. */
        @JvmField
        val LOG = logger
        @JvmField
        val LOGGER = logger
        @JvmField
        val defaultContext = logger
    }
}
