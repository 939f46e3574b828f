/*
 * Configures and starts the decoder's codec as the producer of a callbackFlow, then suspends until
 * that flow's scope closes. Codec callbacks reach the scope through an adapter that is stored on
 * the decoder, so other jobs can reach its events later.
 */
package app.pipeline

import app.logger.Logger
import codec.events.CodecCallbackAdapter
import codec.events.CodecEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime

class DecoderConfigureJob(private val decoder: PipelineDecoder) {

    object DecoderNoopAction : () -> Unit {
        override fun invoke() {
            Logger.e("Exception occurred")
        }

    }

    @OptIn(ExperimentalTime::class)
    suspend fun configure(
        scope: ProducerScope<CodecEvent>,
    ) {
        Logger.d("Configure")
        decoder.eventHandler = CodecCallbackAdapter(scope)

        measureTime {
            val codec = decoder.codec
            // Reset puts the codec back in its uninitialized state, so setCallback and configure
            // are valid even after an earlier run.
            codec.reset()
            codec.setCallback(decoder.eventHandler)

            val format = decoder.frameReader.getTrackFormat()
            val surface = decoder.renderer.outputSurface().surface()
            codec.configure(format, surface, null, 0)
            codec.start()
        }

        scope.awaitClose(DecoderNoopAction)
    }

}
