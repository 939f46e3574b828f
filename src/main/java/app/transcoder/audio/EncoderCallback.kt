/*
 * Feeds an audio MediaCodec and drains its output into an Mp4Muxer. Each input event takes the
 * next decoded chunk from dataSource, scales its samples by gain and queues it. Each output event
 * writes non-config data to the muxer and reports its time as progress. End of stream stops the
 * codec, sends Success and closes outputChannel.
 */
package app.transcoder.audio

import android.media.MediaCodec
import app.audio.DecodedData
import app.logger.Logger2
import app.result.Result2
import codec.events2.CodecEvent as AudioMediaCodecResult
import codec.events2.TranscodeProgressListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import muxer.Mp4Muxer

/**
 * Callback for audio encoder
 */
class EncoderCallback(
    var dataSource: ReceiveChannel<DecodedData>,
    val outputChannel: ProducerScope<Result2<Unit>>,
    val processor: TranscodeProgressListener,
    var gain: Float,
    var config: Mp4Muxer
) {
    companion object {
        val logger = Logger2.createFromCaller()
    }

    suspend fun onEvent(event: AudioMediaCodecResult) {
        when (event) {
            is AudioMediaCodecResult.InputBufferAvailable -> {
                handleInputBufferAvailable(event.codec, event.index)
            }
            is AudioMediaCodecResult.OutputBufferAvailable -> {
                val codec = event.codec
                val info = event.info
                // Codec-config buffers are not written and not checked for end of stream; they are
                // released back to the codec.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    val byteBuffer = codec.getOutputBuffer(event.index)
                    if (byteBuffer != null) {
                        logger.d("Writing sample data")
                        config.writeSampleData(byteBuffer, info)
                        val presentationTime = info.presentationTimeUs
                        // A sample at time 0 sends no progress. trySend does not suspend, so a
                        // progress value is dropped if outputChannel cannot take it.
                        if (presentationTime > 0) {
                            outputChannel.trySend(
                                Result2.Progress(presentationTime)
                            )
                        }
                        codec.releaseOutputBuffer(event.index, false)
                    }
                    // This is checked even when getOutputBuffer returned null. Success is sent
                    // before close, so a reader sees it as the last value.
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        logger.d("Output EOS")
                        codec.stop()
                        outputChannel.trySend(Result2.Success(Unit))
                        outputChannel.close()
                    }
                } else {
                    codec.releaseOutputBuffer(event.index, false)
                }
            }
        }
    }

    suspend fun handleInputBufferAvailable(codec: MediaCodec, index: Int) {
        // Fetch Data
        val byteBuffer = codec.getInputBuffer(index) ?: return
        // Suspends until a chunk arrives. Once dataSource is closed the result is a failure, and
        // the method returns without queuing the input index.
        val result = dataSource.receiveCatching()
        if (result.isFailure) {
            return
        }
        val deferredData = result.getOrThrow()
        val data = deferredData.bytes
        val deferredInfo = deferredData.info

        // Apply gain to audio data
        val modifiedData = ByteArray(data.size)
        // Samples are read as little-endian 16-bit PCM, and an odd trailing byte stays 0. Gain 1.5
        // on 256 gives 384 (bytes 0x80, 0x01). Products beyond 16 bits clip: 30000 × 2 becomes
        // 32767.
        for (i in 0 until data.size - 1 step 2) {
            // Masking the low byte with 255 stops its sign from spreading into the high byte. For
            // example, bytes 0xFF, 0x00 give 255, not -1.
            val sample = (data[i + 1].toInt() shl 8 or (data[i].toInt() and 255)).toShort()
            // Clamping happens before toInt, which truncates toward zero: 100 × 1.5 gives 150, and
            // -3 × 0.5 gives -1.
            val modified = (sample * gain)
                .coerceIn(Short.MIN_VALUE.toFloat(), Short.MAX_VALUE.toFloat())
                .toInt().toShort()
            modifiedData[i] = modified.toByte()
            modifiedData[i + 1] = (modified.toInt() shr 8).toByte()
        }

        // Copy Data into input Buffer
        val offset = deferredInfo.offset
        val flags = deferredInfo.flags
        val presentationTimeUs = deferredInfo.presentationTimeUs
        val size = deferredInfo.size
        
        logger.d("Calling byteBuffer.put()")
        byteBuffer.put(modifiedData)

        // Queue Input Buffer
        try {
            // The queued range comes from the decoder's info, not from modifiedData.size.
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
        } catch (err: Exception) {
            logger.e("Error queing input buffer", reason = err)
            // Rethrown after logging, so it leaves onEvent and ends the collect in
            // StartAudioEncoderCoroutine.
            throw err
        }
    }
}
