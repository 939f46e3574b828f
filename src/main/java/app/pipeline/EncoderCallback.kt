/*
 * Writes a MediaCodec encoder's output into a MediaMuxer and reports progress and completion to a
 * FlowCollector. The output-format event adds the track and starts the muxer, and this must happen
 * before any sample is written, because trackIndex stays -1 until then. Each written sample
 * reports its timestamp plus ptsOffsetUs. At end of stream the muxer and codec are stopped and a
 * completion time is derived from the last timestamp.
 */
package app.pipeline

import android.media.MediaCodec
import android.media.MediaMuxer
import app.effects.DurationTracker
import app.logger.Logger2
import codec.events.CodecEvent
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EncoderCallback(
    private val muxer: MediaMuxer,
    private val ptsOffsetUs: Long,
    private val eventSink: FlowCollector<VideoMuxingEvent>
) {
    /**
     * Set from addTrack when the output format arrives; until then it is -1.
     */
    private var trackIndex = -1
    private var lastPtsUs = 0L

    suspend fun onEvent(event: CodecEvent) {
        when (event) {
            is CodecEvent.InputBufferAvailable -> Unit

            is CodecEvent.OutputFormatChanged -> {
                tracer.d { "Pipeline: encoder output format changed" }
                // MediaMuxer only accepts addTrack before start, so the track is added first.
                trackIndex = muxer.addTrack(event.format)
                muxer.start()
            }

            is CodecEvent.OutputBufferAvailable -> {
                tracer.d { "Pipeline: encoded output buffer available" }
                val index = event.index
                val codec = event.codec
                val info = event.info

                logger.logVideoPipeline("onEncoderOutputBufferAvailable", info.presentationTimeUs)
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    tracer.d { "Pipeline: skipping codec config buffer" }
                    // Config buffers are returned to the codec without being muxed.
                    codec.releaseOutputBuffer(index, false)
                    return
                }
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    tracer.d { "Pipeline: encoder EOS received" }
                    muxer.stop()
                    codec.stop()
                    // 30 fps timestamps: 33333 us per frame plus 1 us for every third frame
                    val frameDurationUs = 1_000_000L / 30
                    // For example, with lastPtsUs 1,000,000 the frame duration is 33,333. Then
                    // 1,000,000/33,333/3 = 10, and (1,000,000 − 10)/33,333 = 30, so frameCount is
                    // 31 and finalPtsUs = 31·33,333 + 10 = 1,033,333, one frame past the last
                    // sample.
                    val frameCount = ((lastPtsUs - lastPtsUs / frameDurationUs / 3) / frameDurationUs).toInt() + 1
                    val finalPtsUs = frameCount * frameDurationUs + frameCount / 3
                    eventSink.emit(VideoMuxingEvent.VideoMuxingCompleted(finalPtsUs))
                    return
                }
                val data = codec.getOutputBuffer(index)
                if (data != null) {
                    tracer.d { "Pipeline: writing encoded sample" }
                    muxer.writeSampleData(trackIndex, data, info)
                    codec.releaseOutputBuffer(index, false)
                    // Kept after each write so the end-of-stream branch can derive the final time.
                    lastPtsUs = 0L + info.presentationTimeUs
                    eventSink.emit(VideoMuxingEvent.VideoMuxingProgressChanged(lastPtsUs + ptsOffsetUs))
                }
            }

            is CodecEvent.Error -> {
                // An error is only logged: no completion event is emitted and nothing is stopped.
                tracer.e { "Pipeline: encoder error" }
            }
        }
    }

    companion object {
        private val logger = DurationTracker.forKey("VideoPipeline")
        private val tracer = Logger2.createFromCaller()
    }
}
