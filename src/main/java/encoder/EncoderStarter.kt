/*
 * Builds the flow that encoding runs in. EncoderStartup produces codec events into a channel, and
 * an EncoderCallback collects each one in order, writes to the muxer and emits LoadState values
 * into this same flow.
 */
package encoder

import encoder.CodecEvent as MediaCodecResult
import android.media.MediaCodec
import app.domain.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class EncoderStarter(
    private val encoderState: PhotoToVideoEncoder,
    private val timeline: FrameCounter
) {
    suspend fun start(): Flow<LoadState<Unit>> = flow {
        // Progress is presentation time over the stored start timestamp, so 1,000,000 over
        // 2,000,000 gives 0.5. The muxer must already be set.
        EncoderCallback(
            encoderState.muxer!!,
            this
        ) { bufferInfo: MediaCodec.BufferInfo ->
            bufferInfo.presentationTimeUs / encoderState.startTimeNs.toFloat()
        }.let { callback ->
            channelFlow<MediaCodecResult> {
                EncoderStartup(
                    encoderState,
                    timeline
                ).run(this@channelFlow)
            }.onCompletion {
            }.collect(callback::onEvent)
        }
    }
}
