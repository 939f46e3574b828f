package encoder2

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import app.welsatix.transcoder.CodecEvent as MediaCodecResult
import encoder2.VideoEncoder as VideoTrackEncoder

/**
 * @param encoder an instance of [VideoTrackEncoder] that is bound to a muxer
 */
class VideoTrackEncoderStart(
    private val encoder: VideoTrackEncoder
) {

    suspend fun start(collector: FlowCollector<VideoTrackEncoder.EncodeResult<Unit>>) {
        with(VideoTrackEncoder.logger) {
            val callback = EncoderCallback(encoder.mp4Muxer, collector)

            val codecEvents = callbackFlow<MediaCodecResult> {
                // route the codec's callbacks into this flow before starting the codec
                encoder.callback.channel = this

                encoder.codec.start()

                // Keeps the flow open until the collector is cancelled; callbackFlow fails if the
                // block returns without awaiting close.
                awaitClose { }
            }
            // failures of the codec flow end the collection and are rethrown to the caller
            codecEvents
                .collect { codecEvent ->
                    when (codecEvent) {
                        // if want to change the pts or effects, we should override this method and record the status
                        // of the muxer, then record the effective bufInfo, then override writeSampleData.
                        is MediaCodecResult.OutputBufferAvailable -> {
                            // Each buffer is written and released before the next event is
                            // collected.
                            callback.handleOutputBufferAvailable(codecEvent.codec, codecEvent.bufferInfo, codecEvent.index)
                        }
                        is MediaCodecResult.OutputFormatChanged -> with(callback) {
                            // MediaMuxer only accepts tracks before start, so the track is added
                            // first; the stored id lets the callback's check pass.
                            muxer.videoTrackId = muxer.muxer.addTrack(codecEvent.format)
                            muxer.muxer.start()
                        }
                        else -> {
                        }
                    }
                }
        }
    }
}
