/*
 * Decodes audio by turning a codec's callback events into a flow and collecting that flow with a
 * handler that drives the codec. AudioDecoderStart opens a callbackFlow whose producer,
 * StartDecoderCoroutine, hands its scope to the decoder's callback and starts the codec.
 * CodecBufferCollector then fills input buffers from state.source and sends each decoded output
 * buffer to state.outputChannel. DecoderState is shared by every step: endOfStream stops further
 * input, and released records that the codec has already been released, so onCompletion does not
 * release it again.
 */
package app.audio

import android.media.MediaCodec
import app.logger.Logger2
import codec.events2.CodecEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import java.nio.ByteBuffer

class AudioDecoderStart(private val decoder: AudioDecoder, private val state: DecoderState) {

    companion object {
        private val logger = Logger2.createFromCaller()
    }


    /**
     * Suspends for as long as the flow delivers events; failures are logged by StartErrorHandler
     * rather than rethrown, and onCompletion runs whether the flow ends normally, fails or is
     * cancelled.
     */
    suspend operator fun invoke() {
        callbackFlow<CodecEvent> { StartDecoderCoroutine(decoder)(this) }
            .catch { cause -> StartErrorHandler(this, cause) }
            // Cancelled or failed before the end of stream, the codec is released here.
            .onCompletion { if (!state.released) decoder.codec?.release() }
            .collect(CodecBufferCollector(state))
    }

    object StartErrorHandler {

        suspend operator fun invoke(collector: FlowCollector<CodecEvent>, cause: Throwable) {
            // The cause is only logged and nothing is emitted, so invoke returns normally after a
            // codec or collector failure.
            logger.e(cause) { "" }
        }
    }

    class CodecBufferCollector(private val state: DecoderState) : FlowCollector<CodecEvent> {

        /**
         * Events are handled one at a time on the collecting coroutine, so the input and output
         * branches never touch DecoderState at the same moment.
         */
        override suspend fun emit(value: CodecEvent) {

            when (value) {
                is CodecEvent.InputBufferAvailable -> {

                    val codec = value.codec
                    val BufferIndex = value.index
                    // After the end-of-stream buffer has been queued, later input buffers are left
                    // unqueued.
                    if (state.endOfStream) {
                        logger.w { "Codec buf input: end of stream. Skip." }
                        return
                    }
                    val inputBuffer = codec.getInputBuffer(BufferIndex) ?: return
                    val sampleSize = state.source.readSampleData(inputBuffer, 0)
                    val sampleTime = state.source.sampleTime()
                    if (sampleSize >= 0) {
                        state.source.sampleFlags()
                    }
                    logger.d { "Codec buf input: sample data size: $sampleSize" }
                    // A negative size means the source has no more samples; otherwise the sample
                    // is queued with its timestamp and flags, and the source moves on to the next
                    // one.
                    if (sampleSize >= 0) {
                        codec.queueInputBuffer(
                            BufferIndex, 0, sampleSize, sampleTime, state.source.sampleFlags()
                        )
                        state.source.advance()
                    } else {
                        // Set before queuing so no further input is read; the empty buffer carries
                        // only the end-of-stream flag.
                        state.endOfStream = true
                        codec.queueInputBuffer(
                            BufferIndex,
                            0,
                            0,
                            0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                    }
                }

                is CodecEvent.OutputBufferAvailable -> {
                    val codec = value.codec
                    val bufInfo = value.info
                    val bufIndex = value.index
                    // Once released is set the codec is gone, so late output events must not touch
                    // it.
                    if (state.released) return
                    // Configuration buffers carry no audio and are handed back to the codec
                    // without being sent on.
                    if (bufInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        logger.d { "Codec buf output: codec config" }
                        codec.releaseOutputBuffer(bufIndex, false)
                        return
                    }
                    val decBuf = codec.getOutputBuffer(bufIndex)
                    if (decBuf == null) {
                        logger.e { "Decoder buf is null. why?" }
                        return
                    }
                    // Decoded bytes pass through an intermediate buffer before being copied out
                    if (state.inputBuffer == null) {
                        // Allocated once, sized by the first output buffer's capacity, and reused
                        // for every later buffer.
                        state.inputBuffer = ByteBuffer.allocate(decBuf.capacity())
                    }
                    state.inputBuffer!!.put(decBuf)

                    // The sent DecodedData gets its own BufferInfo holding copies of the flags,
                    // size, timestamp and offset.
                    val bufferInfo = MediaCodec.BufferInfo()
                    bufferInfo.flags = bufInfo.flags
                    bufferInfo.size = bufInfo.size
                    bufferInfo.presentationTimeUs = bufInfo.presentationTimeUs
                    bufferInfo.offset = bufInfo.offset

                    // Example: after 4,096 bytes are put, flip sets limit 4,096 and position 0,
                    // the array receives all 4,096 bytes, and compact leaves the buffer empty at
                    // position 0 for the next put.
                    state.inputBuffer!!.flip()
                    val buf = ByteArray(state.inputBuffer!!.remaining())
                    state.inputBuffer!!.get(buf)
                    state.inputBuffer!!.compact()
                    // outputChannel must be set before output arrives; trySend does not suspend,
                    // and its result is not checked.
                    state.outputChannel!!.trySend(
                        DecodedData(
                            0,
                            buf,
                            bufferInfo
                        )
                    )
                    logger.i { "Codec buf output: ${bufInfo.size} bytes" }
                    if (bufInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        // released is set before stop and release so that onCompletion in invoke
                        // skips its own release.
                        state.released = true
                        codec.releaseOutputBuffer(bufIndex, false)
                        codec.stop()
                        codec.release()
                    } else {
                        codec.releaseOutputBuffer(bufIndex, false)
                    }
                }
            }

        }
    }
}
