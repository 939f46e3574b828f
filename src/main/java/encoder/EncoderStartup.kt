/*
 * Configures and starts the codec in asynchronous mode, then renders the frame into its input
 * surface on the encoder's input dispatcher while codec events go to the producer channel. It
 * suspends until that channel closes, then cancels rendering and frees the renderer and surface.
 */
package encoder

import encoder.CodecEvent as MediaCodecResult
import android.media.MediaCodec
import android.view.Surface
import app.render.GlFrameRenderer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EncoderStartup(
    private val encoderState: PhotoToVideoEncoder,
    private val timeline: FrameCounter
) {
    suspend fun run(producer: ProducerScope<MediaCodecResult>) {
        CodecCallback(producer).let { callback ->
            lateinit var inputSurface: Surface
            lateinit var renderer: GlFrameRenderer
            encoderState.codec!!.apply {
                // The callback must be set before configure for the codec to run asynchronously.
                setCallback(
                    callback
                )
                configure(encoderState.outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                // The input surface can only be created after configure and before start.
                createInputSurface().let { surface ->
                    inputSurface = surface
                    // Renderer setup, rendering and release all run on inputDispatcher, keeping GL work
                    // on one executor.
                    withContext(encoderState.inputDispatcher) {
                        renderer = GlFrameRenderer().apply {
                            setup(encoderState.outputFormat!!, surface)
                        }
                    }
                }
                start()
            }
            // Rendering is launched in the producer's scope, so it stops if the channel flow is
            // cancelled.
            renderer.let { r ->
                producer.launch(encoderState.inputDispatcher) {
                    r.render(encoderState, timeline)
                }
            }.let { job ->
                producer.awaitClose {
                    job.cancel()
                    job.invokeOnCompletion {
                        // Release waits until the cancelled render job has finished, so the
                        // renderer is not freed while it is still drawing.
                        encoderState.inputDispatcher.executor.execute {
                            renderer.release()
                            inputSurface.release()
                        }
                    }
                }
            }
        }
    }
}
