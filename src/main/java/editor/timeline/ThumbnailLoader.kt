/*
 * Produces timeline thumbnails in one of two ways. IMG2VIDEO sources reuse a single bitmap through
 * thumbnailCoroutine. All other sources get a FrameFetcher whose decoder is sized from the
 * extractor's video format, with a renderer built on the fetcher's handler thread. A MediaCodec
 * then decodes into that renderer, and results travel through frameData to a ThumbnailObserver.
 * The presenter's playbackController holds the fetcher until that observer sees end of stream.
 */
package editor.timeline

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.frames.FrameCodecCallback
import app.frames.FrameDetails
import app.frames.FrameFetcher
import app.effects2.SourceType
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch

class ThumbnailLoader(val request: TimelinePresenter) {
    fun renderThumbnails(frameCount: Int, frameDuration: Long, frameInterval: Int, onThumbnail: (index: Int, bitmap: Bitmap?) -> Unit) {
        // IMG2VIDEO sources skip decoding entirely; the coroutine runs in lifecycleScope, so it is
        // cancelled along with the lifecycle owner.
        if (request.timelineSource == SourceType.IMG2VIDEO) {
            this.request.lifecycleOwner.lifecycleScope.launch { thumbnailCoroutine(request, frameInterval, frameCount, onThumbnail) }
            return
        }
        // The fetcher posts decoded results to frameData, which the ThumbnailObserver registered
        // below consumes.
        val frameData = MutableLiveData<FrameDetails>()
        val frameFetcher = FrameFetcher(this.request.mediaSource, this.request.timeFormatter)
        frameFetcher.resultLiveData = frameData
        val decoder = frameFetcher.decoder
        val handlerThread = frameFetcher.handlerThread
        decoder.frameDuration = frameDuration
        decoder.listener = frameFetcher.resultHandler
        val format = decoder.extractor.videoFormat()
        val mime = format.getString("mime")
        // Without a mime type no codec is built here, so the codec?.start() at the end runs only
        // if the decoder already holds a codec.
        if (mime != null) {
            decoder.durationUs = format.getLong("durationUs")
            decoder.width = format.getInteger("width")
            decoder.height = format.getInteger("height")
            // A missing rotation key counts as 0 degrees.
            val rotation = if (format.containsKey("rotation-degrees")) {
                format.getInteger("rotation-degrees")
            } else {
                0
            }
            // XOR swap: 1920x1080 at 90 degrees becomes width 1080 and height 1920, so the output
            // size below uses the portrait values.
            if (rotation == 90 || rotation == 270) {
                // Swap width and height for portrait rotations
                decoder.width = decoder.width xor decoder.height
                decoder.height = decoder.height xor decoder.width
                decoder.width = decoder.width xor decoder.height
            }
            // Each side is divided by 8 using integer division, so 1080x1920 gives 135x240.
            val outputFormat = MediaFormat.createVideoFormat("video/avc", decoder.width / 8, decoder.height / 8)
            outputFormat.setInteger("rotation-degrees", rotation)
            decoder.surfaceHandler = Handler(handlerThread.looper)
            // The flag is reset before posting so the wait below cannot pass on a true value left
            // from an earlier setup; setUpRenderer runs on the handler thread.
            decoder.outputReady.set(false)
            decoder.surfaceHandler?.post { decoder.setUpRenderer(outputFormat) }
            // Block until the decoder thread has finished its setup
            decoder.lock.withLock {
                // The flag is rechecked after every wake, so spurious wakeups and interruptions,
                // which are swallowed, simply resume the wait.
                while (!decoder.outputReady.get()) {
                    try {
                        decoder.outputReadyCondition.await()
                    } catch (e: InterruptedException) {
                    }
                }
            }
            val codec = MediaCodec.createDecoderByType(mime)
            // Codec callbacks arrive on the same handler thread that built the renderer.
            codec.setCallback(FrameCodecCallback(decoder), decoder.surfaceHandler)
            // If no renderer exists, the codec is configured with a null surface.
            val surface = decoder.renderer?.inputWindow()?.surface()
            codec.configure(format, surface, null, 0)
            decoder.codec = codec
        }
        // The presenter keeps this fetcher until ThumbnailObserver clears it at end of stream.
        this.request.playbackController = frameFetcher
        frameData.observe(this.request.lifecycleOwner, ThumbnailObserver(frameData, frameFetcher, this.request, onThumbnail))
        val startingDecoder = frameFetcher.decoder
        // Decoding begins from time 0, and only after the observer is attached.
        startingDecoder.extractor.seekTo(0L, 0)
        startingDecoder.codec?.start()
    }

    /** The form the timeline's update observer calls: (count, spacing in µs, thumbnail size in px, per-thumbnail callback). */
    fun load(frameCount: Int, frameDuration: Long, frameInterval: Int, onThumbnail: (index: Int, bitmap: Bitmap?) -> Unit) =
        renderThumbnails(frameCount, frameDuration, frameInterval, onThumbnail)
}
