/*
 * Prepares decoding of a VideoSource's track: it creates a MediaCodec decoder for the track's mime
 * type and a GL renderer that draws into a SurfaceTexture sized to the rotated frame. initialize
 * must run before decode, because the lateinit fields throw if read earlier. The renderer is
 * configured on a dedicated single worker thread, which the dispatcher property exposes. release
 * checks each field separately, so it also works after a partial initialize.
 */
package app.pipeline

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Size
import android.view.Surface
import app.effects.DurationTracker
import app.effects.LogContext
import app.formats.MediaFormats
import app.gl2.VideoSource
import app.logger.Logger2
import app.render.FilterFactory
import app.render.FrameClock
import app.render.GlVideoRenderer
import codec.events.CodecCallbackAdapter
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class PipelineDecoder(val logContext: LogContext) {
    lateinit var codec: MediaCodec
    lateinit var frameReader: VideoSource
    private lateinit var surfaceTexture: SurfaceTexture
    lateinit var renderer: FrameClock
    var decodedSize = Size(0, 0)
    lateinit var eventHandler: CodecCallbackAdapter

    /**
     * One dedicated thread, so renderer set-up always runs on the same fixed thread.
     */
    private val decoderDispatcher = newSingleThreadContext("Decoder-worker")
    val isReleased = AtomicBoolean(false)

    suspend fun initialize(frameReader: VideoSource, filterFactory: FilterFactory) {
        this.frameReader = frameReader

        val format = frameReader.getTrackFormat()
        val mime = format.getString(MediaFormat.KEY_MIME)
        format.getLong(MediaFormat.KEY_DURATION)

        val rawWidth = format.getInteger(MediaFormat.KEY_WIDTH)
        val rawHeight = format.getInteger(MediaFormat.KEY_HEIGHT)

        val rotationDegrees = MediaFormats.getRotation(format, defaultRotation = 0)
        // A 90 or 270 degree rotation swaps the dimensions; for example, 1920x1080 rotated 90
        // decodes as 1080x1920.
        decodedSize = when (rotationDegrees) {
            90, 270 -> Size(rawHeight, rawWidth)
            else -> Size(rawWidth, rawHeight)
        }

        tracer.d { "Pipeline: creating decoder for $mime" }
        // Throws if the track format has no mime type.
        codec = MediaCodec.createDecoderByType(mime!!)

        val texId = 10_001
        val outputTexture = SurfaceTexture(texId)
        // The texture buffer takes the rotated size, matching decodedSize.
        outputTexture.setDefaultBufferSize(decodedSize.width, decodedSize.height)
        surfaceTexture = outputTexture

        // withContext suspends the caller until the renderer is configured on the worker thread,
        // so the renderer is ready when initialize returns.
        renderer = withContext(decoderDispatcher) {
            val videoRenderer = GlVideoRenderer(filterFactory)
            videoRenderer.configure(format, Surface(outputTexture))
            videoRenderer
        }
    }

    companion object {
        private val logger = DurationTracker.forKey("VideoPipeline")
        private val tracer = Logger2.createFromCaller()
    }

    /** The decoder's worker thread. */
    val dispatcher get() = decoderDispatcher

    /**
     * Decodes from [startTimeUs] into [output], at most [frameLimit] samples (a negative limit
     * decodes to the end of the track).
     */
    suspend fun decode(startTimeUs: Long, output: kotlinx.coroutines.channels.SendChannel<app.media.frame.Frame>, frameLimit: Int) {
        DecoderStartJob(this, startTimeUs, output, frameLimit).start()
    }

    /** Frees the codec, the renderer, the texture and the source; the decoder can't be used after. */
    fun release() {
        // The flag is set before anything is freed.
        isReleased.set(true)
        // Each isInitialized check skips any field that was never assigned.
        if (this::codec.isInitialized) codec.release()
        if (this::renderer.isInitialized) renderer.release()
        if (this::surfaceTexture.isInitialized) surfaceTexture.release()
        if (this::frameReader.isInitialized) frameReader.release()
    }
}
