package imagepipeline

import android.media.MediaMuxer
import codec.events.MediaCodecResult
import frames.Frame
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

private suspend fun PipelineEncoder.encoderStart(
    frames: ReceiveChannel<Frame>,
    startTime: Long,
    collector: FlowCollector<MediaCodecResult>,
) {
    val muxer = MediaMuxer(
        outputPath,
        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
    )
    // Each encoder event goes to EncoderCallback, which writes through this muxer; release waits
    // until collection ends.
    flow<MediaCodecResult> { fill(frames) }.onCompletion { }
        .collect(
            EncoderCallback(
                startTime,
                muxer,
                collector
            )::onEvent
        )
    muxer.release()
}
