/*
 * Transcodes audio by decoding the source in a child coroutine that fills an unlimited channel
 * with samples, then passing that channel to an encoder running on its own dispatcher, which
 * writes to the muxer and sends results into this flow's channel.
 */
package app.media.audio

import app.audio.AudioDecoder
import app.transcoder.audio.AudioEncoder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import app.logger.Logger2
import app.gl2.MediaSource
import muxer.Mp4Muxer
import codec.events2.TranscodeProgressListener
import app.result.Result2
import app.result.ResultSource

class DecodeEncodeAudioTranscoder(
    private val source: MediaSource,
    private val sink: Mp4Muxer,
    private val volume: Float,
    private val progressReporter: TranscodeProgressListener
) : ResultSource {
    companion object { val logger = Logger2.create() }

    override fun observeResults(): Flow<Result2<Unit>> = channelFlow {
        val decoder = AudioDecoder(source)
        val encoder = AudioEncoder(source, sink, progressReporter)

        val pcm16 = launchDecoderWorker(decoder)
        withContext(encoder.dispatcher) { encoder.startAudioEncoder(pcm16, this@channelFlow, volume) }
        // Suspends until the channel is closed, which ends the flow; cancelling collection also
        // cancels the decoder child.
        awaitClose { }
    }
}
