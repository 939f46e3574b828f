package app.pipeline

import android.media.MediaMuxer
import android.util.Size
import app.effects.LogContext
import app.frames.PipelineFrame
import app.gl2.VideoSource
import app.render.FrameClock
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicBoolean

// The pipeline's constructors under the argument names their callers in this package use.

/** The source file of the video, by path. */
internal fun VideoFileSource(path: String) = app.gl2.VideoFileSource(path)

/** The decoder callback: [limitCount] input samples at most, [onFinished] once output ends. */
internal fun DecoderCallback(
    logContext: LogContext,
    output: SendChannel<PipelineFrame>,
    frameReader: VideoSource,
    renderer: FrameClock,
    isReleased: AtomicBoolean,
    startTimeUs: Long,
    limitCount: Int,
    decodedSize: Size,
    onFinished: () -> Unit,
) = DecoderCallback(output, logContext, frameReader, renderer, isReleased, startTimeUs, limitCount, decodedSize, onFinished)

/** The encoder callback: [estimateDur] is added to the time of each reported sample. */
internal fun EncoderCallback(
    estimateDur: Long,
    muxer: MediaMuxer,
    mCollector: FlowCollector<VideoMuxingEvent>,
) = EncoderCallback(muxer, estimateDur, mCollector)
