/*
 * Starts the decoder for the flow built in AudioDecoderStart: it routes the codec callback's
 * events into the producer scope, starts the codec, then suspends until the flow closes.
 */
package app.audio

import app.logger.Logger2
import codec.events2.CodecEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class StartDecoderCoroutine(private val decoder: AudioDecoder) {

    companion object {
        private val logger = Logger2.createFromCaller()
    }

    suspend operator fun invoke(scope: ProducerScope<CodecEvent>) {
        logger.d { "AudioDecoderStart.AudioDecoderStart: brapCallback start" }
        // Assigned before start so the first callbacks find the channel.
        decoder.callback.channel = scope
        decoder.codec!!.start()
        // Suspends until the flow is closed
        scope.awaitClose(StartDecoderAction)
    }

    object StartDecoderAction : () -> Unit {
        override fun invoke() {
            logger.d { "AudioDecoderStart: release some resources" }
        }
    }
}
