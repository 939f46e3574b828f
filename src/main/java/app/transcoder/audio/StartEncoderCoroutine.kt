package app.transcoder.audio

import codec.events2.CodecEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Coroutine for starting encoder
 */
object StartEncoderCoroutine {
    /**
     * The callback target is set before start() so the earliest codec callbacks reach c. The
     * function then suspends until c closes or is cancelled.
     */
    suspend fun run(encoder: AudioEncoder, c: ProducerScope<CodecEvent>) {
        // Route the encoder's codec callbacks into the producer
        encoder.callback.channel = c
        
        // Start encoder
        encoder.codec.start()
        
        // Wait for cancellation or close
        c.awaitClose(EncoderStartAction)
    }
    
    object EncoderStartAction : () -> Unit {
        override fun invoke() {
            AudioEncoder.logger.d("Audio encoder start action")
        }
    }
}
