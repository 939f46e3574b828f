package app.welsatix.transcoder

import app.gl2.VideoSource
import app.render.FrameClock
import app.transcode.decode.CodecFrameRetimer
import app.transcode.decode.DecoderRestartFunction
import app.transcode.decode.TimestampGatedSink
import java.util.concurrent.atomic.AtomicBoolean

// The decode sinks under the parameter names LaunchDecoderWorker passes them by (named
// arguments); each builds the sink class of the same name.

@Suppress("UNCHECKED_CAST")
fun TimestampGatedSink(
    source: VideoSource,
    clock: FrameClock,
    stopped: AtomicBoolean,
    decoderFactory: DecoderRestartFunction,
): TimestampGatedSink = TimestampGatedSink(source, clock, stopped, decoderFactory as () -> Unit)

fun CodecFrameRetimer(
    source: VideoSource,
    clock: FrameClock,
    speedRatio: Float,
    frameRateClass: Int,
): CodecFrameRetimer = CodecFrameRetimer(source, clock, speedRatio, frameRateClass)
