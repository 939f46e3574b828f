/*
 * Feeds encoder output into a MediaMuxer and reports progress to a flow collector. The output
 * format change adds the track and starts the muxer, so it must come before any sample write. Each
 * later buffer is written to that track with its timestamp shifted by timeOffsetUs. The
 * end-of-stream buffer stops the muxer and emits the completion time.
 */
package imagepipeline

import android.media.MediaCodec
import android.media.MediaMuxer
import app.effects.DurationTracker
import app.logger.Logger2
import codec.events.CodecEvent
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.flow.FlowCollector

class EncoderCallback(
    internal val timeOffsetUs: Long,
    private val muxer: MediaMuxer,
    private val sink: FlowCollector<VideoMuxingEvent>
) {
    private var trackIndex = -1
    private var lastPresentationUs = 0L

    suspend fun onEvent(event: CodecEvent) {
        when (event) {
            is CodecEvent.InputBufferAvailable -> {
            }
            is CodecEvent.OutputFormatChanged -> {
                trackIndex = muxer.addTrack(event.format)
                muxer.start()
            }
            is CodecEvent.OutputBufferAvailable -> {
                val codec = event.codec
                val index = event.index
                val info = event.info

                // Ignore codec configuration packets
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    // Configuration packets are not written as samples; the buffer is only handed
                    // back to the codec.
                    codec.releaseOutputBuffer(index, false)
                    return
                }

                val buffer = when {
                    info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 -> {
                        muxer.stop()
                        // Rounds the last timestamp up to the end of its 33_333 us frame slot
                        val framesCount = ((lastPresentationUs - lastPresentationUs / 33_333 / 3) / 33_333).toInt() + 1
                        // Example: lastPresentationUs 1_000_000 gives 1_000_000 / 33_333 = 30, and
                        // 30 / 3 = 10. Then 999_990 / 33_333 = 30, plus 1 gives 31 frames. The end
                        // time is 31 * 33_333 + 31 / 3 = 1_033_333.
                        sink.emit(
                            VideoMuxingEvent.VideoMuxingCompleted(
                                framesCount * 33_333L + framesCount / 3
                            )
                        )
                        return
                    }
                    else -> codec.getOutputBuffer(index) ?: return
                }

                muxer.writeSampleData(trackIndex, buffer, info)
                codec.releaseOutputBuffer(index, false)
                // The stored time includes the offset, so progress and the end time are on the
                // whole-clip timeline. Progress reports the end of this frame's slot.
                lastPresentationUs = info.presentationTimeUs + timeOffsetUs

                sink.emit(
                    VideoMuxingEvent.VideoMuxingProgressChanged(
                        lastPresentationUs + 33_333
                    )
                )
            }
            is CodecEvent.Error -> {
            }
        }
    }

    companion object {
        private val logger = Logger2.create()
        private val tracker = DurationTracker.forKey("ImagePipeline")
    }
}
