/*
 * Opens an MPEG-4 muxer at the encoder's output path and runs the encoder's fill over the incoming
 * frames as codec events. Each event goes to an EncoderCallback that writes into the muxer and
 * emits muxing events to the caller, and encode runs all of it as a cold flow on the encoder's
 * thread.
 */
package imagepipeline

import android.media.MediaMuxer
import codec.events.CodecEvent
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.media.frame.Frame
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

private suspend fun PipelineEncoder.encoderStart(
    frames: ReceiveChannel<Frame>,
    startTime: Long,
    collector: FlowCollector<VideoMuxingEvent>,
) {
    val muxer = MediaMuxer(
        outputPath,
        MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
    )
    try {
        flow<CodecEvent> { fill(frames) }.onCompletion { }
            .collect(
                EncoderCallback(
                    startTime,
                    muxer,
                    collector
                )::onEvent
            )
    } finally {
        // In finally, so the muxer is released whether encoding ends, fails or is cancelled.
        muxer.release()
    }
}

/** Encodes [frames] into the output file, placed at [startTime], as the muxing's events (on the encoder's thread). */
internal fun PipelineEncoder.encode(frames: ReceiveChannel<Frame>, startTime: Long): Flow<VideoMuxingEvent> =
    flow { encoderStart(frames, startTime, this) }.flowOn(encoderThread)
