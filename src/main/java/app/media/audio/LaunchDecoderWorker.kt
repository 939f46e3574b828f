package app.media.audio

import app.audio.AudioDecoder
import app.audio.DecodedData
import app.audio.DecoderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.withContext

/** Decodes the source of [decoder] on its dispatcher, producing the samples into an unlimited channel. */
fun CoroutineScope.launchDecoderWorker(
    decoder: AudioDecoder
): ReceiveChannel<DecodedData> = produce(capacity = Channel.UNLIMITED) {
    val state = DecoderState(decoder.source)
    // The decoder sends samples through this producer scope, so the channel closes once
    // startAudioDecoder returns.
    state.outputChannel = this
    withContext(decoder.dispatcher) { decoder.startAudioDecoder(state) }
}
