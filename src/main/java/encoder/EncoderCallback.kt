/*
 * Receives codec events one at a time and turns encoded output into MP4 samples plus LoadState
 * updates for the flow collector. A format change adds the single video track and starts the
 * muxer, so samples can only be written after that. End of stream stops the muxer and codec and
 * reports success.
 */
package encoder

import android.media.MediaCodec
import android.media.MediaMuxer
import app.domain.LoadState
import encoder.CodecEvent as MediaCodecResult
import app.logger.Logger2
import kotlinx.coroutines.flow.FlowCollector

class EncoderCallback(
    private val muxer: MediaMuxer,
    private val flow: FlowCollector<LoadState<Unit>>,
    private val progressOf: (MediaCodec.BufferInfo) -> Float
) {
    /**
     * Stays -1 until OutputFormatChanged adds the track.
     */
    private var trackIndex = -1

    suspend fun onEvent(result: MediaCodecResult) {
        when (result) {
            is MediaCodecResult.OutputBufferAvailable -> {
                processEncoderOutputBufferAvailable(result.codec, result.info, result.index)
            }

            is MediaCodecResult.OutputFormatChanged -> {
                trackIndex = muxer.addTrack(result.format)
                muxer.start()
            }

            else -> {}
        }
    }

    suspend fun processEncoderOutputBufferAvailable(codec: MediaCodec, info: MediaCodec.BufferInfo, i: Int) {
        when {
            (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 -> {
                // Configuration data already reaches the muxer through the format passed to
                // addTrack, so it is not written as a sample.
                codec.releaseOutputBuffer(i, false)
            }

            (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 -> {
                muxer.stop()
                codec.stop()
                flow.emit(LoadState.Success(Unit))
            }

            // Buffers with negative times or no data are dropped.
            info.presentationTimeUs < 0 || info.size <= 0 -> codec.releaseOutputBuffer(i, false)
            else -> {
                val buf = codec.getOutputBuffer(i) ?: return
                muxer.writeSampleData(trackIndex, buf, info)
                // The buffer is released only after writeSampleData, because release hands its
                // memory back to the codec.
                codec.releaseOutputBuffer(i, false)
                flow.emit(LoadState.Progress(progressOf(info)) as LoadState<Unit>)
            }
        }
    }

    companion object {
        private val logger = Logger2.createFromCaller()
    }
}
