/*
 * Turns one bitmap into a short H.264 MP4 file and reports progress to the caller's collector. It
 * fills the shared encoder object from the provider with the frame, start time, output format,
 * muxer and codec, then hands that object and a FrameCounter to EncoderStarter, whose flow does
 * the encoding. Every encoder field is set before start() is called, because the starter and
 * startup read them. When the flow ends, however it ends, the codec and muxer are released and the
 * input dispatcher is closed.
 */
package encoder

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import app.domain.LoadState
import app.effects.CodecProbe
import image.Frame as FrameFormat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ConvertCoroutine(
    private val deps: PhotoToVideoConverter,
    private val timestampUs: Long,
    private val bitmap: Bitmap,
    private val outputPath: String
) {
    suspend fun convert(collector: FlowCollector<LoadState<Unit>>) {
        deps.encoderProvider.get().let { encoder ->
            val frame = FrameFormat.fromBitmap(bitmap)
            encoder.inputBuffer = frame
            // The microsecond timestamp is stored here, and EncoderStarter later divides
            // presentation times by it to get progress.
            encoder.startTimeNs = timestampUs
            encoder.outputFormat = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC,
                frame.size.width,
                frame.size.height
            ).apply {
                // Surface color format is used because EncoderStartup feeds the codec through an
                // input surface rather than byte buffers.
                setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                )
                setInteger(MediaFormat.KEY_FRAME_RATE, 30)
                // One key frame per second, which is every 30 frames at this rate.
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
                setInteger(
                    MediaFormat.KEY_BIT_RATE,
                    CodecProbe.preferredQuality.defaultBitrate
                )
            }
            encoder.muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            encoder.codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)

            FrameCounter(
                timestampUs
            ).let { timeline ->
                EncoderStarter(
                    encoder,
                    timeline
                ).start()
                    .onCompletion {
                        encoder.codec?.release()
                        encoder.muxer?.release()
                        encoder.inputDispatcher.close()
                    }
                    .flowOn(deps.dispatchers.io)
                    .let { flow ->
                        collector.emitAll(flow)
                    }
            }
        }
    }
}
