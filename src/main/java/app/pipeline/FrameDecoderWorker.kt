/*
 * Decodes frameCount frames from startTimeUs straight into the enclosing producer's channel,
 * running decode on the reader's own dispatcher; it returns when decode does.
 */
package app.pipeline

import app.media.decoder.DecodedFrame
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

suspend fun ProducerScope<DecodedFrame>.FrameDecoderWorker(pipeline: VideoPipeline, startTimeUs: Long, frameCount: Int) {
    val decoder = pipeline.mediaReader
    val output = channel
    withContext(decoder.dispatcher) {
        decoder.decode(startTimeUs, output, frameCount)
    }
}
