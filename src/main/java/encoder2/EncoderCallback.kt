package encoder2

import android.media.MediaCodec
import kotlinx.coroutines.flow.FlowCollector
import app.logger.Logger2
import encoder2.VideoEncoder as VideoTrackEncoder
import muxer.Mp4Muxer

/**
 * This class is a callback for when the encoder has finished encoding a buffer.
 */
class EncoderCallback(
    val muxer: Mp4Muxer,
    private val outputEvents: FlowCollector<VideoTrackEncoder.EncodeResult<Unit>>
) {

    /**
     * Samples with a negative timestamp or no payload are not written, but their buffer is still
     * released below.
     */
    suspend fun handleOutputBufferAvailable(codec: MediaCodec, bufferInfo: MediaCodec.BufferInfo, index: Int) {
        with(logger) {

            // release and return if this is a config buffer. MediaMuxer has already got the configurations
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                codec.releaseOutputBuffer(index, false)
                return
            }

            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                // the end of the stream
                codec.releaseOutputBuffer(index, false)
                // Stopping the codec after end of stream means no further output buffers arrive.
                codec.stop()
                return
            }

            val buffer = codec.getOutputBuffer(index)
            if (bufferInfo.presentationTimeUs >= 0 && bufferInfo.size > 0 && buffer != null) {
                val outTrack = muxer.videoTrackId
                // Throws if the output format change, which adds the track, has not been handled
                // before the first sample.
                check(outTrack >= 0) { "outVideoTrack is less than zero: video track is not added to muxer" }
                muxer.muxer.writeSampleData(outTrack, buffer, bufferInfo)
                outputEvents.emit(VideoTrackEncoder.EncodeResult.Progress(bufferInfo.presentationTimeUs))
            }

            buffer?.let { codec.releaseOutputBuffer(index, false) }
        }
    }

    companion object {
        private val logger = Logger2.createFromCaller()
    }
}
