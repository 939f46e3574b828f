package app.crash

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import effects2.MediaKind
import app.effects.core.EffectProcessor
import kotlin.concurrent.withLock
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logger.Logger2
import app.mask2.DataMapper
import media.Frame
import media.Mask
import app.effects.DurationTracker
import model.EffectInfo
import model.EffectSettings
import app.effects2.VideoFilterInfo
import monitor.Monitor
import processing.ProcessedFrame
import provider.FramesProvider
import ring.FrameRing
import processors.MediaProcessorFactory
import video.frame.VideoFrame

/**
 * Runs the effect preview for a still photo: the photo is fed repeatedly as frames into an effect session,
 * and the rendered frames are emitted as [PreviewEvent.DisplayFrameAvailable] events.
 */
class EffectPreviewPipeline(
    private val engine: Monitor,
    private val sessionFactory: MediaProcessorFactory,
    private val resolver: DataMapper,
) {

    private var preview: EffectProcessor? = null
    private lateinit var frameBuffer: FrameRing

    private var framesProvider: FramesProvider = NoFramesProvider()

    /**
     * Placeholder provider; the photo preview feeds its frames itself.
     */
    private class NoFramesProvider : FramesProvider {
        override fun getFrames(): VideoFrame {
            throw IllegalArgumentException("FramesProvider is not used in Lumen App integration")
        }
    }

    /**
     * An event emitted by the preview pipeline.
     */
    sealed class PreviewEvent {
        /**
         * A new rendered display frame.
         *
         * @param frame the rendered bitmap
         */
        data class DisplayFrameAvailable(val frame: Bitmap) : PreviewEvent()
    }

    /**
     * Starts [effect] on [bitmap] and emits the rendered preview frames until the flow is closed.
     * [options] and [isAllCameraLens] are optional and are converted via [DataMapper] when present.
     */
    fun startWithEffect(
        bitmap: Bitmap,
        effect: EffectInfo,
        options: EffectSettings?,
        isAllCameraLens: VideoFilterInfo?,
        mirrorExplicit: Boolean,
        viewport: Mask,
    ): Flow<PreviewEvent> = callbackFlow {
        settings.debug { "startWithEffect" }
        frameBuffer = FrameRing(Frame.fromBitmap(bitmap))

        val request = resolver.toRequest(effect)
        val initial = options?.let { resolver.toPayload(it) }
        val spec = MediaProcessorFactory.Request(framesProvider, request, MediaKind.PHOTO, initial, useFaceTalker = true)
        val session = sessionFactory.create(spec) as EffectProcessor
        preview = session

        // This is a child of the flow's scope, so cancelling collection also stops the session and
        // the display worker.
        val producer = launch {
            settings.debug { "starting effect session" }
            val frames = produceFrames(frameBuffer)

            val userOptions = isAllCameraLens?.let { resolver.toResult(it) }
            val finalResults = session.start(
                this,
                frames,
                initialOptions = userOptions,
                mirrorExplicit = mirrorExplicit,
                displayViewport = viewport,
            )

            launchDisplayPreviewWorker(finalResults, this@callbackFlow)
        }

        // Clearing preview makes getObjectsAt return an empty map once the session ends; the
        // tracker series is cleared so the next run starts empty.
        producer.invokeOnCompletion {
            settings.debug { "effect session completed" }
            preview = null
            logger.summarize()
            logger.series.clear()
        }

        // callbackFlow needs awaitClose to stay open until the collector cancels; without it the
        // flow fails on return.
        awaitClose { settings.debug { "startWithEffect closed" } }
    }

    /**
     * Sends the photo from [frameBuffer] as a stream of frames. Once the cursor has passed the ring's count,
     * the shared frame is sent flagged as the last one and the stream ends; before that each frame wraps
     * the rewound shared buffer.
     */
    private fun CoroutineScope.produceFrames(frameBuffer: FrameRing): ReceiveChannel<ProcessedFrame> = produce {
        settings.debug { "produceFrames" }
        do {
            // The cursor step and the rewind happen under the ring's lock, so no other lock holder
            // sees the shared buffer mid-update.
            val frame = frameBuffer.lock.withLock {
                // With a cursor starting at 0 and a count of 3, cursors 0 to 3 send rewound copies
                // and cursor 4 sends the flagged last frame, which ends the loop.
                val isLast = frameBuffer.count < frameBuffer.cursor
                val index = frameBuffer.cursor++
                val source = if (isLast) {
                    frameBuffer.frame
                } else {
                    val shared = frameBuffer.frame
                    // Every frame wraps the same buffer, so its position is reset to 0 each time;
                    // otherwise a frame would start where the previous reader stopped.
                    shared.buffer.rewind()
                    Frame(shared.buffer, shared.size, true)
                }
                ProcessedFrame(index, source, 0, 0L, 0, isLast, false, 1.0)
            }
            send(frame)
        } while (!frame.endOfStream)
    }

    /**
     * Takes the session's results, paced by a 33 ms ticker, renders each one to a bitmap on the
     * computation dispatcher and posts it to [output].
     */
    private fun CoroutineScope.launchDisplayPreviewWorker(
        frames: ReceiveChannel<ProcessedFrame>,
        output: ProducerScope<PreviewEvent>,
    ) {
        launch {
            val ticker = ticker(33)
            try {
            for (frame in frames) {
                // The end-of-stream result is never rendered or posted.
                if (frame.endOfStream) continue

                val mark = TimeSource.Monotonic.markNow()
                // Waits for the next tick, so at most one frame is shown every 33 ms (about 30 per
                // second).
                ticker.receive()
                val waited = mark.elapsedNow().inWholeMilliseconds
                if (waited != 0L) {
                    settings.debug { "display frame waited $waited ms" }
                }

                logger.record("display frame", "frame #${frame.index}")

                val displayFrame = withContext(engine.computation) {
                    frame.buffer.toBitmap()
                }

                // trySend does not suspend: if the flow's buffer is full or closed, this frame is
                // dropped and the result is ignored.
                output.trySend(PreviewEvent.DisplayFrameAvailable(displayFrame))
            }
            } finally {
                ticker.cancel()
            }
        }.invokeOnCompletion(ThrowableHandler.INSTANCE as (Throwable?) -> Unit)
    }

    /**
     * Returns the regions of the active effect session at [point], or an empty map when no session is running.
     *
     * @param point preview-relative point
     * @return map of region key to rect
     */
    suspend fun getObjectsAt(point: Point): Map<String, Rect> {
        // Read once into a local, because completion can set preview to null at any time.
        val edit = preview ?: return emptyMap()
        return edit.detectRegions(point) ?: emptyMap()
    }

    companion object {
        private val settings: Logger2 = Logger2.createFromCaller()
        private val logger: DurationTracker = DurationTracker.forKey("EffectPreviewPipeline")
    }
}
