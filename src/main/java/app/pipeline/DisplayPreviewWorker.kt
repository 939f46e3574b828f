/*
 * Turns decoded frames into paced preview bitmaps: each frame that is not end-of-stream waits for
 * the next tick of a 33 ms ticker, is logged as a "display frame" tick, converted to a Bitmap and
 * sent to results as DisplayFrameAvailable.
 */
package app.pipeline

import app.media.decoder.DecodedFrame
import app.pipeline.VideoPipeline.PipelineEvent
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlin.time.measureTime

@OptIn(ObsoleteCoroutinesApi::class)
suspend fun DisplayPreviewWorker(frames: ReceiveChannel<DecodedFrame>, results: ProducerScope<PipelineEvent>) {
    // Preview frames are paced by a 33 ms ticker
    val timer = ticker(33)
    try {
    for (frame in frames) {
        if (frame.endOfStream) continue
        measureTime { timer.receive() }
        VideoPipeline.log.tick("display frame", "frame #" + frame.index)

        results.send(PipelineEvent.DisplayFrameAvailable(frame.buffer.toBitmap()))
    }
    } finally {
        // Runs in finally so the ticker stops whether the loop ends, a send fails or the coroutine
        // is cancelled.
        timer.cancel()
    }
}
