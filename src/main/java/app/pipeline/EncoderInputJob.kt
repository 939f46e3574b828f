/*
 * Drains decoded frames into the encoder until the input channel closes. Each normal frame is
 * rotated into the encoder's shared rotatedFrame and drawn through the GL renderer with its
 * timestamp scaled by 1000; for example, 40000 becomes 40000000. An end-of-stream frame instead
 * signals end of input to the encoder.
 */
package app.pipeline

import app.logger.Logger
import app.media.frame.Frame
import app.render.GlFrameRenderer
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime

class EncoderInputJob(
    private val inputChannel: ReceiveChannel<Frame>,
    private val encoder: VideoEncoder,
    private val videoWriter: GlFrameRenderer,
) {

    @OptIn(ExperimentalTime::class)
    suspend fun start() {


        Logger.d("Start")

        for (frame in inputChannel) {

            if (!frame.endOfStream) {
                measureTime {
                    val era = encoder.effectsHelper

                    // Rotation is 360 minus rotationDegrees, e.g. 90 gives 270; the result is read back
                    // from encoder.rotatedFrame.
                    era.rotateImage(frame.buffer, 360 - encoder.rotationDegrees, encoder.rotatedFrame)
                    Logger.d("Done")
                    encoder.rotatedFrame.buffer.let {
                        // Rewinding resets the position, so the renderer reads the rotated buffer
                        // from its start. rotatedFrame is reused for every frame, which is safe
                        // only because each render finishes before the next rotation.
                        it.rewind()
                        videoWriter.renderFrame(it, encoder.rotatedFrame.size, frame.timestampUs * 1000)
                    }
                }


            } else {
                // No frame is drawn for this marker; the encoder receives end of input on its
                // input surface.
                encoder.encoder.signalEndOfInputStream()

            }

        }
    }


}
