/*
 * Configures the encoder's codec for surface input inside a callbackFlow producer and then feeds
 * it. Codec events reach the scope through an adapter. The codec is reset, configured for
 * encoding, and given an input surface, and a GL renderer bound to that surface is built on the
 * encoder's input thread before the codec starts. An EncoderInputJob then draws frames on that
 * thread. When the scope closes, the renderer is released there and the surface is released.
 */
package app.pipeline

import android.media.MediaCodec
import android.view.Surface
import app.logger.Logger
import app.media.frame.Frame
import app.render.GlFrameRenderer
import codec.events.CodecCallbackAdapter
import codec.events.CodecEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

class EncoderSurfaceJob(
    private val encoder: VideoEncoder,
    private val frameChannel: ReceiveChannel<Frame>,
) {

    @OptIn(ExperimentalTime::class)
    suspend fun start(scope: ProducerScope<CodecEvent>) {

        Logger.d("Start")

        val eventHandler = CodecCallbackAdapter(scope)

        lateinit var surface: Surface
        lateinit var renderer: GlFrameRenderer

        val startTime = TimeSource.Monotonic.markNow()

        encoder.encoder.let {
            it.reset()
            it.setCallback(eventHandler)
            it.configure(encoder.outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

            // MediaCodec requires createInputSurface after configure and before start.
            surface = it.createInputSurface()


            // The renderer is created and configured on the encoder's input thread
            withContext(encoder.inputThread) {
                renderer = GlFrameRenderer().apply {
                    configure(encoder.outputFormat, surface)
                }
            }

            it.start()
        }

        Logger.d("Started")

        scope.launch(encoder.inputThread) {
            EncoderInputJob(frameChannel, encoder, renderer).start()

        }
        scope.apply {
            awaitClose {

                Logger.d("Final block")
                // Release is posted to the input thread because the renderer was created and
                // configured on that thread.
                encoder.inputThread.executor.execute {
                    renderer.release()
                }
                surface.release()
            }
        }

    }

}
