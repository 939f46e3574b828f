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

class PipelineDecoder(private val logContext: LogContext) {
    private lateinit var codec: MediaCodec
    private lateinit var frameReader: VideoSource
    private lateinit var surfaceTexture: SurfaceTexture
    private lateinit var renderer: FrameClock
    private var decodedSize = Size(0, 0)
    private var eventHandler: CodecCallbackAdapter? = null

    /**
     * A single dedicated thread, so the renderer is always created and configured on the same
     * thread.
     */
    private val decoderDispatcher = newSingleThreadContext("Decoder-worker")
    private val isReleased = AtomicBoolean(false)

    suspend fun initialize(frameReader: VideoSource, filterFactory: FilterFactory) {
        this.frameReader = frameReader

        val format = frameReader.getTrackFormat()
        val mime = format.getString(MediaFormat.KEY_MIME)
        format.getLong(MediaFormat.KEY_DURATION)

        val rawWidth = format.getInteger(MediaFormat.KEY_WIDTH)
        val rawHeight = format.getInteger(MediaFormat.KEY_HEIGHT)

        val rotationDegrees = MediaFormats.getRotation(format, defaultRotation = 0)
        // A 90 or 270 degree rotation swaps the dimensions, e.g. 1920x1080 rotated 90 becomes
        // 1080x1920.
        decodedSize = when (rotationDegrees) {
            90, 270 -> Size(rawHeight, rawWidth)
            else -> Size(rawWidth, rawHeight)
        }

        tracer.d { "Pipeline: creating decoder for $mime" }
        codec = MediaCodec.createDecoderByType(mime)

        val texId = 10_001
        val st = SurfaceTexture(texId)
        // The surface buffer uses the post-rotation size so decoded frames match decodedSize.
        st.setDefaultBufferSize(decodedSize.width, decodedSize.height)
        surfaceTexture = st

        // The renderer is built and given its output Surface on the decoder worker thread, not the
        // caller's.
        renderer = withContext(decoderDispatcher) {
            val r = GlVideoRenderer(filterFactory)
            r.configure(format, Surface(st))
            r
        }
    }

    companion object {
        private val logger = DurationTracker.forKey("VideoPipeline")
        private val tracer = Logger2.createFromCaller()
    }
}
