/*
 * Converts callbacks from a GL video view and a stop-frame overlay into PlayerEvent values and
 * publishes them through one LiveData that observers read. Construction wires the view's
 * listeners, configures its renderer and size from the source's MediaFormat, registers this object
 * as every callback, then seeks to zero. For IMG2VIDEO a seek loads or reuses a still bitmap; for
 * VIDEO it waits off the main thread under the FrameFetcher's lock for a decoded frame. Either way
 * the frame reaches observers as UpdateRealTimeFrame. releaseFrameFetcher tears down the fetcher
 * and then the view.
 */
package app.player

import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.formats.MediaFormats
import app.effects.CodecProbe
import app.effects.VideoEffects
import app.effects2.MediaClip
import app.effects2.SourceType
import app.feature.support.MediaUtil
import app.gl2.VideoSource
import app.gl2.GlUtilsKt.mixedRangeUntil
import app.logger.Logger2
import app.logging.logException
import app.logging.logMessage
import app.mask2.DataMapper
import app.player.PlayerView2.PlayerEvent.*
import app.render.FilterFactory
import app.ui.base.ObserverWrappingLiveData
import app.ui.binding.EditorBinding
import app.video.FrameFetcher
import app.video.FrameSeekTask
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView
import com.velbero.app.videoplayer.GLVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.playback.VideoPlayer

/**
 * Implements four listener interfaces, and every callback maps to exactly one PlayerEvent posted
 * on state.
 */
class PlayerView2(
    @JvmField val binding: EditorBinding,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val mediaType: SourceType,
    private val uri: Uri,
    @JvmField val mediaSource: VideoSource,
    @JvmField val timeline: FilterFactory,
    effects: VideoEffects,
    adjustmentMapper: DataMapper
) : VideoPlayer.PlaybackListener, GLVideoView.VideoViewCallbacks, StopFrameView.StopFrameListener,
    StopFrameView.StopFrameGestureListener {

    /**
     * Private mutable holder; outside code only sees the read-only stateLiveData view of the same
     * object.
     */
    private val state = ObserverWrappingLiveData<PlayerEvent>()
    @JvmField val stateLiveData: LiveData<PlayerEvent> = state

    /**
     * Holds the latest video seek coroutine so that a new seek cancels the previous one; a
     * cancelled coroutine does not post its frame after withContext returns.
     */
    private var seekJob: Job? = null
    /**
     * Only VIDEO sources get a fetcher; for any other type that is not IMG2VIDEO it stays null, so
     * seekTo posts no frame.
     */
    @JvmField var frameFetcher: FrameFetcher? =
        if (mediaType == SourceType.VIDEO) FrameFetcher(mediaSource, timeline) else null

    init {
        binding.videoView.setOnClickListener {
            state.setValue(VideoViewPressed(binding.videoView.isPlaying()))
        }
        // Returns false so the view still handles the touch and the click and long-click listeners
        // keep firing.
        binding.videoView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                state.setValue(PlayerStopped)
            }
            false
        }
        // Returning true consumes the long press, so the click listener does not also fire when
        // the finger lifts.
        binding.videoView.setOnLongClickListener {
            state.setValue(PlayerPaused)
            true
        }
        binding.videoView.setFrameRateState(effects)
        (binding.videoView.getRenderer() as GLVideoView.VideoViewState).apply {
            this.mediaFormat = mediaSource.getMediaFormat()
            this.renderContext = timeline
            this.adjustmentMapper = adjustmentMapper
        }
        val mediaFormat = mediaSource.getMediaFormat()
        // KEY_DURATION is in microseconds; dividing by 1000 gives milliseconds, for example
        // 12,345,678 us becomes 12345 ms.
        val durationUs = mediaFormat.getLong(MediaFormat.KEY_DURATION)
        binding.videoView.setDuration((durationUs / 1000).toInt())
        binding.videoView.setVideoWidth(mediaFormat.getInteger(MediaFormat.KEY_WIDTH))
        binding.videoView.setVideoHeight(mediaFormat.getInteger(MediaFormat.KEY_HEIGHT))
        val orientation = MediaFormats.getRotation(mediaFormat, 0)
        if (orientation == 90 || orientation == 270) {
            // Swap width and height for a rotated video
            binding.videoView.apply {
                // XOR swap without a temporary, e.g. 1920x1080: width becomes 1920 xor 1080,
                // height becomes 1920, width becomes 1080; it relies on the getters returning
                // exactly what the setters stored.
                setVideoWidth(videoWidth xor videoHeight)
                setVideoHeight(videoHeight xor videoWidth)
                setVideoWidth(videoWidth xor videoHeight)
            }
        }
        // A single clip over the whole source, from 0 to durationUs, at offset 0.
        binding.videoView.setEffects(listOf(MediaClip(effects.getOriginalTargetFile().absolutePath, mixedRangeUntil(0, durationUs), 0L)))
        binding.videoView.setVideoPlayerCallback(this)
        binding.videoView.setVideoViewCallback(this)
        binding.stopFrameView.setStopFrameListener(this)
        binding.stopFrameView.setGestureListener(this)
        // Posts the first frame so observers have an image before playback starts.
        seekTo(0L)
    }


    override fun onProgress(progress: Float, currentTimeUs: Long, durationUs: Long) {
        state.setValue(VideoPlaybackProgress(currentTimeUs, durationUs))
    }

    override fun onSeek(timeUs: Long) {
        // Reports the position sought to, together with the view's full duration.
        state.setValue(VideoPlaybackFinished(timeUs, binding.videoView.getVideoDurationUs()))
    }

    override fun onStop() {
        state.setValue(VideoPlayerReady(binding.videoView.getCurrentTimeUs(), binding.videoView.getVideoDurationUs()))
    }

    override fun onSurfaceDestroyed() {
        state.setValue(VideoViewTouchEnded)
    }

    /**
     * When set, IMG2VIDEO seeks reuse this bitmap instead of decoding the uri again.
     */
    @JvmField var frame: Bitmap? = null

    private var frameDirty = false

    fun seekTo(timeUs: Long) {
        if (mediaType == SourceType.IMG2VIDEO) {
            lifecycleOwner.lifecycleScope.launch {
                binding.videoView.seekTo(timeUs, false)
                // If no frame is set and loading fails, nothing is posted.
                val bitmap = frame ?: MediaUtil.loadBitmap(
                    binding.rootLayout.context,
                    uri,
                    CodecProbe.preferredQuality
                )
                if (bitmap != null) {
                    state.setValue(UpdateRealTimeFrame(bitmap, timeUs, binding.videoView.getVideoDurationUs()))
                }
            }
        } else {
            binding.videoView.seekTo(timeUs, true)
            // Cancels only the coroutine; a FrameSeekTask that was already queued still runs.
            seekJob?.cancel(null)
            seekJob = lifecycleOwner.lifecycleScope.launch {
                val fetchResult = withContext(Dispatchers.Default) {
                    val fetcher = frameFetcher
                    var fetchedFrame: Bitmap? = null
                    if (fetcher != null) {
                        // The flag is cleared under the lock before any request, so a ready flag
                        // left from an earlier seek cannot end the wait early.
                        fetcher.lock.lock()
                        try {
                            fetcher.frameReady = false
                            val decoder = fetcher.decoder
                            // While a seek is already running, no second task is queued; the loop
                            // then waits for whichever frame the decoder signals next.
                            if (!decoder.seekInProgress) {
                                val codec = decoder.codec
                                decoder.seekInProgress = true
                                decoder.executor.execute(FrameSeekTask(codec, decoder, timeUs))
                            }
                            // Block until the decoder signals that the requested frame is available
                            while (!fetcher.frameReady) {
                                // await releases the lock while it waits, and the loop guards
                                // against spurious wakeups.
                                fetcher.frameCondition.await()
                            }
                        } finally {
                            fetcher.lock.unlock()
                        }
                        // Read after the lock is released, so it is the frame last stored by the
                        // decoder side.
                        fetchedFrame = fetcher.frame
                    }
                    fetchedFrame
                }
                // Runs back on the lifecycle scope's main dispatcher, where setValue is allowed.
                if (fetchResult != null) state.setValue(UpdateRealTimeFrame(fetchResult, timeUs, binding.videoView.getVideoDurationUs()))
            }
        }
    }

    /** seekTo under the name the player commands observer calls: seek, then post the frame there. */
    fun seekAndRefresh(timeUs: Long) = seekTo(timeUs)

    /**
     * A failure in the fetcher is only logged, so the view is released even then.
     */
    fun releaseFrameFetcher() {
        try {
            frameFetcher?.release2()
        } catch (e: Exception) {
            logMessage(LOG, "Failed to release FrameFetcher")
            logException(LOG, e)
        }
        binding.videoView.release()
    }

    /**
     * Relays the overlay's drag delta unchanged; the handlers below relay gesture values the same
     * way.
     */
    override fun onDrag(dx: Float, dy: Float) {
        state.setValue(InteractiveStopFrameDragged(dx, dy))
    }

    override fun onDragStart(x: Float, y: Float) {
        state.setValue(InteractiveStopFrameTapped(x, y))
    }

    override fun onPinchStart(x: Float, y: Float) {
        state.setValue(InteractiveStopFrameGestureStarted(x, y))
    }

    override fun onTap(x: Float, y: Float) {
        state.setValue(VideoPlayerStopFrameTouchStarted(x, y))
    }

    override fun onScale(dx: Float, dy: Float, scale: Float) {
        state.setValue(InteractiveStopFramePinched(dx, dy, scale))
    }

    override fun onScaleChanged(scale: Float) {
        state.setValue(StopFrameScaleChanged(scale))
    }

    /**
     * The end of a drag is reported as VideoViewClicked.
     */
    override fun onDragEnd() {
        state.setValue(VideoViewClicked)
    }

    override fun onMaskChanged(points: FloatArray) {
        state.setValue(VideoPlayerObjectSelected(points))
    }

    override fun onBrushStroke(x: Float, y: Float, brushSize: Float, scale: Float) {
        state.setValue(VideoPlayerMaskEditingMove(x, y, brushSize, scale))
    }

    /**
     * Every event the player emits; data classes carry positions in microseconds or overlay
     * coordinates as the callbacks supplied them.
     */
    sealed class PlayerEvent {
        data class VideoViewPressed(val isPlaying: Boolean) : PlayerEvent()
        data class VideoPlaybackFinished(val timeUs: Long, val durationUs: Long) : PlayerEvent()
        data class VideoPlaybackProgress(val timeUs: Long, val durationUs: Long) : PlayerEvent()
        object PlayerPaused : PlayerEvent()
        object PlayerStopped : PlayerEvent()
        data class VideoPlayerReady(val currentTimeUs: Long, val durationUs: Long) : PlayerEvent()
        object VideoViewTouchEnded : PlayerEvent()
        data class VideoPlayerStopFrameTouchStarted(val x: Float, val y: Float) : PlayerEvent()
        data class VideoPlayerMaskEditingMove(val x: Float, val y: Float, val brushSize: Float, val scale: Float) : PlayerEvent()
        /**
         * Data-class equality compares this FloatArray by reference, so two events with equal
         * points are not equal.
         */
        data class VideoPlayerObjectSelected(val points: FloatArray) : PlayerEvent()
        data class UpdateRealTimeFrame(val frame: Bitmap, val timeUs: Long, val durationUs: Long) : PlayerEvent()
        data class StopFrameScaleChanged(val scale: Float) : PlayerEvent()
        data class InteractiveStopFrameGestureStarted(val x: Float, val y: Float) : PlayerEvent()
        data class InteractiveStopFrameTapped(val x: Float, val y: Float) : PlayerEvent()
        data class InteractiveStopFrameDragged(val dx: Float, val dy: Float) : PlayerEvent()
        data class InteractiveStopFramePinched(val dx: Float, val dy: Float, val scale: Float) : PlayerEvent()
        object VideoViewClicked : PlayerEvent()
    }

    companion object {
        /**
         * Shared logger used by releaseFrameFetcher for failures.
         */
        @JvmField val LOG = Logger2.createFromCaller()
    }
}
