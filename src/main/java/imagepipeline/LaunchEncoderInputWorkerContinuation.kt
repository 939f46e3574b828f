/*
 * Drains a frame channel into the encoder. Each ordinary frame's buffer is drawn through the
 * renderer with a computed timestamp, and an end-of-stream frame tells the codec its input is
 * finished.
 */
package imagepipeline

import app.render.GlFrameRenderer
import app.media.frame.Frame
import kotlinx.coroutines.channels.ReceiveChannel
import java.nio.Buffer
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime

@OptIn(ExperimentalTime::class)
private suspend fun launchEncoderInputWorker(
    frames: ReceiveChannel<Frame>,
    encoder: PipelineEncoder,
    writer: GlFrameRenderer,
) {
    for (frame in frames) {
        when (frame.endOfStream) {
            false -> {
                measureTime {
                    val source = frame.buffer
                    val index = frame.index
                    // Microseconds at about 30 fps, where index / 3 restores the third of a
                    // microsecond lost per frame; for example, index 3 gives 99999 + 1 = 100000,
                    // then times 1000 for nanoseconds.
                    val presentationTimeUs = index * 33333L + index / 3
                    val buffer = source.buffer
                    (buffer as Buffer).rewind()
                    writer.onFrameAvailable(buffer, source.size, presentationTimeUs * 1000)
                }
            }
            true -> {
                encoder.codec.signalEndOfInputStream()
            }
        }
    }
}

/** Renders [frames] into the encoder's input surface through [writer], then ends the encoder's input. */
internal suspend fun PipelineEncoder.inputWorker(frames: ReceiveChannel<Frame>, writer: GlFrameRenderer) =
    launchEncoderInputWorker(frames, this, writer)
