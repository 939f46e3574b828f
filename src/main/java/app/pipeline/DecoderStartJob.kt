/*
 * Runs one decode pass. It clears the decoder's released flag, seeks the frame reader to the start
 * time, and then collects the codec events produced by DecoderConfigureJob. A single
 * DecoderCallback handles those events and writes frames to the output channel, stopping at the
 * frame limit. When the callback reports it is finished, it closes the event handler's events if
 * they are still active.
 */
package app.pipeline

import app.logger.Logger
import app.media.frame.Frame
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive

class DecoderStartJob(
    private val decoder: PipelineDecoder,
    private val startTimeUs: Long,
    private val outputChannel: SendChannel<Frame>,
    private val frameLimit: Int,
) {

    suspend fun start() {
        Logger.d("Start")
        // The callback gets this same flag, so it must read false before any event arrives.
        decoder.isReleased.set(false)
        // Seeking happens before the codec is configured, so the first samples read begin at
        // startTimeUs.
        decoder.frameReader.seekTo(startTimeUs, 0)

        callbackFlow {
            DecoderConfigureJob(decoder).configure(this)
        }.catch {
            // Upstream errors are logged and close the output with the error, so its reader fails.
            Logger.e("start catch", it)
            outputChannel.close(it)
        }.collect(
            // One callback instance handles every event of the flow
            DecoderCallback(
                output = outputChannel,
                logContext = decoder.logContext,
                frameReader = decoder.frameReader,
                renderer = decoder.renderer,
                isReleased = decoder.isReleased,
                startTimeUs = startTimeUs,
                limitCount = frameLimit,
                decodedSize = decoder.decodedSize,
                onFinished = {
                    val events = decoder.eventHandler.events
                    if (events.isActive) {
                        events.close()
                    }
                }
            )::onEvent
        )

    }
}
