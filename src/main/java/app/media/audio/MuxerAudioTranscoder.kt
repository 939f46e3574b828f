/*
 * Copies audio from the source into the muxer one sample at a time as a flow. Each pass reads a
 * sample into one reused direct buffer, fills the buffer info, advances the source, and then
 * either writes the sample and emits its timestamp as progress or, once the read length is
 * negative, emits success and stops.
 */
package app.media.audio

import android.media.MediaCodec
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logger.Logger2
import app.gl2.MediaSource
import media.parityOf
import muxer.Mp4Muxer
import app.result.Result2
import app.result.ResultSource

// Moves raw samples from source to sink without touching them
class MuxerAudioTranscoder(
    private val source: MediaSource,
    private val sink: Mp4Muxer
) : ResultSource {
    companion object { val logger = Logger2.create() }

    override fun observeResults(): Flow<Result2<Unit>> = flow {
        val buf = ByteBuffer.allocateDirect(source.maxInputSize).order(ByteOrder.nativeOrder())
        val out = MediaCodec.BufferInfo()

        // start processing source data
        while (true) {
            buf.rewind()
            val len = source.readSampleData(buf, 0)
            with(out) {
                offset = 0
                size = len
                // A negative length marks the end of data, so flags and time are zeroed rather
                // than read from the source.
                flags = if (len < 0) 0 else source.sampleFlags.parityOf
                presentationTimeUs = if (len < 0) 0 else source.sampleTime
            }
            source.advance()
            if (out.size < 0) {
                emit(Result2.Success(Unit))
                break
            } else {
                sink.writeSampleData(buf, out)
                emit(Result2.Progress(out.presentationTimeUs))
            }
        }
    }
}
