/*
 * Drives a MediaCodec video decoder one codec event at a time. Samples from the VideoSource go
 * into input buffers, and each decoded picture is rendered and read back with glReadPixels into
 * one shared pixel buffer, then sent down the channel as a PipelineFrame. Input ends when the
 * source runs out, when the input budget reaches zero, or on abort; after an abort, up to
 * frameRemain more frames pass through marked as fading. The input and output branches coordinate
 * through the inputEnded, eosQueued, waitingForTailFrames and outputDone flags. Output ends with
 * one empty end-of-stream frame, sent after finishCallback has run, and later events are ignored.
 */
package app.pipeline

import android.media.MediaCodec
import android.opengl.GLES20
import android.util.Size
import app.effects.DurationTracker
import app.effects.LogContext
import app.frames.PipelineFrame
import app.gl2.VideoSource
import app.logger.Logger2
import app.media.frame.Frame
import app.render.FrameClock
import codec.events.CodecEvent
import kotlinx.coroutines.channels.SendChannel
import java.nio.Buffer
import java.util.concurrent.atomic.AtomicBoolean

internal class DecoderCallback(
    private val frameSink: SendChannel<PipelineFrame>,
    private val logContext: LogContext,
    private val frameReader: VideoSource,
    private val renderer: FrameClock,
    private val abortRequested: AtomicBoolean,
    private val startTimeUs: Long,
    private var pendingInputBuffers: Int,
    private val outputSize: Size,
    private val finishCallback: () -> Unit
) {
    /**
     * Four bytes per pixel to match the RGBA, unsigned-byte read-back; for example 1920x1080 needs
     * 8,294,400 bytes. Every glReadPixels call writes into this same buffer.
     */
    private val pixelBuffer = java.nio.ByteBuffer.allocateDirect(
        outputSize.width * outputSize.height * 4
    ).apply { order(java.nio.ByteOrder.nativeOrder()) }
    /**
     * Number of frames still allowed through after an abort before output is closed.
     */
    private var frameRemain = 6
    private var frameIndex = 0
    private var inputEnded = false
    private var eosQueued = false
    private var outputDone = false
    private var waitingForTailFrames = false

    /**
     * Queues a zero-length buffer carrying the end-of-stream flag, and sets inputEnded so that
     * later input events return at once.
     */
    private fun signalEndOfStream(codec: MediaCodec, index: Int) {
        tracer.d { "Pipeline: signaling EOS (0-byte buffer)" }
        inputEnded = true
        codec.queueInputBuffer(
            index, 0, 0, 0L,
            MediaCodec.BUFFER_FLAG_END_OF_STREAM
        )
    }

    suspend fun onEvent(event: CodecEvent) {
        when (event) {
            is CodecEvent.InputBufferAvailable -> {
                tracer.d { "Pipeline: input buffer available" }
                if (inputEnded) {
                    tracer.d { "Pipeline: input already ended" }
                    return
                }

                val index = event.index
                val codec = event.codec
                val inputBuffer = codec.getInputBuffer(index)

                if (inputBuffer != null) {
                    val sampleSize = frameReader.readSampleData(inputBuffer, 0)
                    val timeUs = frameReader.sampleTime

                    // A negative sample size means the source has no more samples, and a budget of
                    // zero means enough samples were queued. A budget that starts negative is only
                    // decremented further, so it never reaches zero and input runs until the
                    // source ends.
                    if (sampleSize < 0 || pendingInputBuffers == 0) {
                        signalEndOfStream(codec, index)
                    } else {
                        val abort = abortRequested.get()
                        tracer.d { "Pipeline: queueing input sample" }
                        logger.logConversion(timeUs)

                        // The budget is spent on the abort path too, even though that sample is
                        // not queued.
                        pendingInputBuffers--
                        if (abort) {
                            // On abort the current sample is dropped and end of stream is queued
                            // in its place, and waitingForTailFrames lets the frames already
                            // inside the codec drain.
                            signalEndOfStream(codec, index)
                            eosQueued = true
                            waitingForTailFrames = true
                        } else {
                            tracer.d { "Pipeline: queueing input buffer" }
                            codec.queueInputBuffer(
                                index, 0, sampleSize, timeUs,
                                frameReader.sampleFlags
                            )
                            // Moves the source forward only after a successful queue, so the next
                            // input event reads the following sample.
                            frameReader.advance()
                        }
                    }
                }
            }

            is CodecEvent.OutputFormatChanged -> {
                tracer.d { "Pipeline: decoder output format changed" }
            }

            is CodecEvent.OutputBufferAvailable -> {
                tracer.d { "Pipeline: output buffer available" }
                if (outputDone) return

                val index = event.index
                val codec = event.codec
                val info = event.info
                // Codec config buffers hold setup data rather than a picture, so they produce no
                // frame.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    tracer.d { "Pipeline: skipping codec config buffer" }
                    return
                }

                // Output closes when the codec flags end of stream, or after an abort once the
                // tail frames are used up. For example, with frameRemain at 6, six rendered frames
                // go out marked fading, and the next output buffer closes the stream even without
                // the flag.
                val head = if (eosQueued && !waitingForTailFrames ||
                    info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                ) {
                    tracer.d { "Pipeline: decoder EOS received" }
                    outputDone = true
                    // The codec is stopped and finishCallback runs before the closing frame is
                    // sent.
                    codec.stop()
                    finishCallback()
                    SampleInfo(
                        index = frameIndex++,
                        payload = Frame.EMPTY.buffer,
                        size = 0,
                        timestampUs = info.presentationTimeUs,
                        flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM,
                        endOfStream = true
                    )
                } else {
                    logger.logEffects(info.size, info.presentationTimeUs, startTimeUs)
                    // Empty buffers and frames before startTimeUs are decoded but released without
                    // rendering and give no frame. With startTimeUs 2,000,000, a frame at
                    // 1,966,666 is dropped this way.
                    val shouldRender = info.size != 0 && info.presentationTimeUs >= startTimeUs
                    // Rendering to the surface comes first and the clock then ticks, so the pixels
                    // are read only after this buffer has been presented.
                    codec.releaseOutputBuffer(index, shouldRender)
                    if (shouldRender) {
                        logger.logFrameRecorded(0)
                        renderer.tick()

                        val width = outputSize.width
                        val height = outputSize.height
                        (pixelBuffer as Buffer).position(0)
                        GLES20.glReadPixels(
                            0, 0, width, height,
                            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                            pixelBuffer
                        )
                        (pixelBuffer as Buffer).rewind()

                        // frameIndex counts only frames that are actually sent, so dropped
                        // pre-start frames leave no gaps.
                        SampleInfo(
                            index = frameIndex++,
                            payload = image.Frame(pixelBuffer, outputSize, true),
                            size = info.size,
                            timestampUs = info.presentationTimeUs,
                            flags = info.flags,
                            fading = waitingForTailFrames
                        ).also {
                            // Each rendered tail frame uses up one allowance, and
                            // waitingForTailFrames clears when the count reaches zero.
                            if (waitingForTailFrames) {
                                frameRemain--
                                waitingForTailFrames = frameRemain >= 1
                            }
                        }
                    } else null
                }
                // A null head means this buffer produced no frame, so nothing is sent.
                head?.let {
                    tracer.d { "Pipeline: decoded frame sent to callback" }
                    logContext.debug { "Pipeline: sending frame ${it.index}" }
                    // send suspends while the channel is full, which holds back further event
                    // handling until the consumer catches up.
                    frameSink.send(
                        PipelineFrame(
                            index = it.index,
                            payload = it.payload,
                            size = it.size,
                            timestampUs = it.timestampUs,
                            flags = it.flags,
                            endOfStream = it.endOfStream,
                            fading = it.fading
                        )
                    )
                }
            }

            is CodecEvent.Error -> {
                tracer.e { "Pipeline: decoder error" }
                // After the stream has closed, an error sends nothing more; before that, the
                // closing frame it sends has timestamp 0.
                if (outputDone) return
                // Output ends on an error too, so the consumer still receives the closing frame.
                outputDone = true
                finishCallback()
                frameSink.send(
                    PipelineFrame(
                        index = frameIndex++,
                        payload = Frame.EMPTY.buffer,
                        size = 0,
                        timestampUs = 0L,
                        flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM,
                        endOfStream = true,
                        fading = false
                    )
                )
            }
        }
    }

    companion object {
        private val logger = DurationTracker.forKey("VideoPipeline")
        private val tracer = Logger2.createFromCaller()
    }
}
