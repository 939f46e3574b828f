/*
 * Turns decoded frames into paced preview bitmaps: each frame other than the end-of-stream marker
 * waits for a ticker tick, is recorded under "display frame" and is sent as DisplayFrameAvailable.
 */
package imagepipeline

import app.media.frame.Frame
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime

@OptIn(ExperimentalTime::class)
internal suspend fun ImagePipeline.displayPreviewWorker(
    frames: ReceiveChannel<Frame>,
    output: ProducerScope<ImagePipeline.PreviewResult>
) {
    // Paces preview frames to one every 33 ms
    val framesChannel = ticker(delayMillis = 33)
    try {
    for (frame in frames) {
        if (!frame.endOfStream) {
            measureTime { framesChannel.receive() }
            ImagePipeline.tracker.record("display frame", "frame #${frame.index}")
            output.send(ImagePipeline.PreviewResult.DisplayFrameAvailable(frame.buffer.toBitmap()))
        }
    }
    } finally {
        // Stops the ticker however the loop ends (finished, failed or cancelled), so its timer
        // coroutine does not outlive the worker.
        framesChannel.cancel()
    }
}
