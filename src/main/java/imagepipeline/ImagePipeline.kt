package imagepipeline

import android.graphics.Bitmap
import android.media.MediaFormat
import app.effects.core.EffectProcessor
import app.media.frame.Frame
import image.Mask
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import app.domain.CoroutineDispatcherProvider
import processors.MediaProcessorFactory
import app.effects.DurationTracker
import app.effects.VideoEffects
import app.effects2.EffectInfo
import app.effects2.MediaClip
import provider.FramesProvider
import app.logger.Logger2
import app.mask2.DataMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class ImagePipeline(
    internal val source: CoroutineDispatcherProvider,
    internal val options: VideoEffects,
    internal val effectProvider: MediaProcessorFactory,
    private val performanceTracker: DataMapper
) {
    /**
     * Throws on provide(), so nothing here may request frames from it.
     */
    private var framesProvider = UnsupportedFramesProvider()
    internal var frameCounter: RemoteSource = RemoteSource()

    /** The photo's frame ring of the current run (set by the run as it starts). */
    internal var renderer: FrameBuffer? = null

    /**
     * Reading either value before it is assigned throws IllegalStateException.
     */
    private var videoDuration: Long by Delegates.notNull()
    internal var framesCount: Int by Delegates.notNull()

    /** The photo clip's length, which the run fills with frames from its start. */
    internal val durationUs get() = videoDuration

    /**
     * Takes the photo clip's track format (the editor hands it over as it opens): its length, and
     * the encoder's output, the effected file at the clip's size.
     */
    fun prepare(format: MediaFormat) {
        videoDuration = format.getLong(MediaFormat.KEY_DURATION)
        frameCounter.prepare(options.getEffectedFile().absolutePath, format)
    }

    /** Encodes the run's processed frames into the effected file, the run's mask kept with the result. */
    internal suspend fun encodeAndMux(
        startTime: Long,
        frames: ReceiveChannel<Frame>,
        output: ProducerScope<PreviewResult>,
        effect: EffectInfo,
        processor: EffectProcessor,
        mask: Mask?,
    ) = coroutineScope {
        encodeAndMuxWorker(this, startTime, frames, output, effect, processor, app.mask2.Mask(performanceTracker, mask))
    }

    /** Shows the run's processed frames until the result ends the run's events. */
    internal suspend fun emitPreview(frames: ReceiveChannel<Frame>, output: ProducerScope<PreviewResult>) {
        try {
            displayPreviewWorker(frames, output)
        } catch (e: ClosedSendChannelException) {
            // The result has been sent: nothing is left to show.
        }
    }

    internal suspend fun applyEffect(
        effect: EffectInfo,
        startUs: Long,
        endUs: Long,
        label: String,
        effectName: String,
        output: ProducerScope<PreviewResult>
    ) {
        // A missing effected file becomes Fail. The clip range is local to the file,
        // while the clip starts at startUs. Example: start 1_000_000, end 3_000_000 gives 0 until
        // 2_000_000 placed at 1_000_000.
        val result = withContext(Dispatchers.Default) {
            options.getEffectedFile().takeIf { it.exists() }?.absolutePath
        }
            ?.let { s ->
                label to MediaClip(
                    s,
                    0 until endUs - startUs,
                    startUs
                )
            }
            ?.let {
                // The fps comes from the "display frame" timings that displayPreviewWorker
                // records.
                PreviewResult.Success(
                    effect,
                    it,
                    tracker.getFrequency("display frame"),
                    effectName
                )
            }
            ?: PreviewResult.Fail(Exception("No file for applied effect"))
        // Exactly one terminal result is sent. Closing ends the producer, so later sends on output
        // fail.
        output.send(result)
        output.close()
    }

    class UnsupportedFramesProvider : FramesProvider {
        override fun getFrames() = throw IllegalArgumentException("FramesProvider is not used in Acme Studio integration")
    }

    sealed class PreviewResult {
        data class ProgressChanged(
            val frameTimeUs: Long,
            val effect: EffectInfo
        ) : PreviewResult()

        data class Success(
            val effect: EffectInfo,
            val section: Pair<String, MediaClip>,
            val fps: Float,
            val effectPerformance: String
        ) : PreviewResult()

        data class Fail(val error: Throwable) : PreviewResult()

        data class DisplayFrameAvailable(val frame: Bitmap) : PreviewResult()
    }

    companion object {
        internal val logger = Logger2.create()
        internal val tracker = DurationTracker.forKey("ImagePipeline")

        /** The timings of the runs, summarized and cleared as each run ends. */
        internal val frameCounter get() = tracker
    }
}
