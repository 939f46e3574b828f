package decode

import app.transcode.decode.VideoTrackDecoder
import app.welsatix.transcoder.CodecEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A transcoding failure, by the stage it happened in. */
sealed class TranscodeError(cause: Throwable) : Exception(cause) {
    class Decode(cause: Throwable) : TranscodeError(cause)
}

/** Events of a decode run that do not come from the codec's callback. */
sealed class DecodeEvent : CodecEvent() {
    class Failure(val error: TranscodeError) : DecodeEvent()
}

/** Decoding went on after the end of the stream: the run ends normally. */
class TimestampGatePastEndOfStream : IllegalStateException("Decoding past the end of stream")

/**
 * Starts the decoder and emits its callback events until its output ends (the callback closes the
 * channel at the end-of-stream buffer) or it fails.
 */
fun decodeEvents(decoder: VideoTrackDecoder): Flow<CodecEvent> = callbackFlow {
    decoder.callback.channel = this
    decoder.codec.start()
    awaitClose { }
}
