/*
 * Turns the encoder's codec callbacks into a flow and hands each event, in order, to one
 * EncoderCallback's onEvent. StartEncoderCoroutine starts the codec inside the flow and keeps it
 * open until the flow is closed or cancelled.
 */
package app.transcoder.audio

import app.audio.DecodedData
import app.result.Result2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

/**
 * Coroutine for starting audio encoder
 */
object StartAudioEncoderCoroutine {
    suspend fun run(
        encoder: AudioEncoder,
        dataSource: ReceiveChannel<DecodedData>,
        outputChannel: ProducerScope<Result2<Unit>>,
        gain: Float
    ) {
        // Convert codec callbacks to Flow
        callbackFlow { val c = this
            // Start encoder coroutine
            StartEncoderCoroutine.run(encoder, c)
        }.catch { err ->
            AudioEncoder.logger.e("Error in event flow", reason = err)
            // Only failures from the flow's producer reach here. An exception thrown inside
            // onEvent bypasses catch and leaves run.
            outputChannel.close(err)
        }.collect(
            EncoderCallback(
                dataSource,
                outputChannel,
                encoder.progressListener,
                gain,
                encoder.muxer
            )::onEvent
        )
    }
}
