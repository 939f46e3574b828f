package app.pipeline

import android.media.MediaMuxer
import app.logger.Logger
import app.media.frame.Frame
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import codec.events.CodecEvent

class EncoderStartJob(
    private val encoder: VideoEncoder,
    private val frameChannel: ReceiveChannel<Frame>,
) {


    suspend fun start(collector: FlowCollector<VideoMuxingEvent>) {

        Logger.d("Starting")


        val writer = MediaMuxer(encoder.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // MediaMuxer accepts only 0, 90, 180 or 270 degrees here, and only before the muxer
        // starts.
        writer.setOrientationHint(encoder.rotationDegrees)


        writer.setOrientationHint(encoder.rotationDegrees)


        try {
        callbackFlow {
            EncoderSurfaceJob(encoder, frameChannel).start(this)
        }.catch {
            // Upstream errors are logged and rethrown, so the run fails; writer.release still runs.
            Logger.e("start catch", it)
            throw it
        }.collect(
            // One callback instance handles every event of the flow
            EncoderCallback(
                muxer = writer,
                estimateDur = 3_3333L,
                mCollector = collector
            )::onEvent
        )


        Logger.d("Done")

        } finally {
        writer.release()
        }


    }



}

/** Encodes [frames] and muxes them into the encoder's output file, reporting to [collector]. */
suspend fun VideoEncoder.encode(frames: ReceiveChannel<Frame>, collector: FlowCollector<VideoMuxingEvent>) {
    EncoderStartJob(this, frames).start(collector)
}
