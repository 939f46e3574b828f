/*
 * Builds and runs the effect pipeline. prepare reads the source track format, initializes the
 * decoder and fills the encoder state, so it must run before process. process creates the effect
 * processor and wires decoded frames through it, then copies each output frame to the encoder and
 * to the preview, emitting PipelineEvents from a channel flow. applyEffect ends the flow by
 * sending Success or Fail and closing the channel. The duration tracker lives in the companion, so
 * it is shared by every instance and cleared after each run.
 */
package app.pipeline

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Size
import processors.MediaProcessorFactory
import app.effects.CodecProbe
import app.effects.DurationTracker
import app.effects.VideoEffects
import app.logger.Logger2
import app.mask2.DataMapper
import app.render.FilterFactory
import app.domain.CoroutineDispatcherProvider
import app.effects2.EffectInfo
import app.gl2.VideoFileSource
import app.effects.LogContext
import image.Frame
import app.formats.MediaFormats
import app.effects2.MediaClip
import com.velbero.jni.EffectsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import android.util.SparseArray
import app.effects.core.EffectProcessor
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import app.mask2.MaskData
import effects2.MediaKind
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Orchestrates frame decoding, effect processing and encoding within a coroutine-based pipeline.
 */
class VideoPipeline(
    effect: EffectsHelper,
    appComponent: LogContext,
    val dispatchers: CoroutineDispatcherProvider,
    val filterFactory: FilterFactory,
    val directories: VideoEffects,
    val processorFactory: MediaProcessorFactory,
    val dataMapper: DataMapper,
) {

    /**
     * prepare sets its output path, rotation, rotated-frame buffer, output format and codec;
     * EncodeMuxWorker reads it from here.
     */
    var encodeState: VideoEncoder = VideoEncoder(effect)
    var framesProvider: FramesProviderStub = FramesProviderStub()
    /**
     * prepare initializes it with the source file; FrameDecoderWorker decodes from it.
     */
    var mediaReader: PipelineDecoder = PipelineDecoder(appComponent)


    /**
     * A process flow emits ProgressChanged and DisplayFrameAvailable events and ends with Success
     * or Fail from applyEffect, which then closes the channel.
     */
    sealed class PipelineEvent {
        data class ProgressChanged(
            val frameTimeUs: Long,
            val effect: EffectInfo,
        ) : PipelineEvent()

        // section pairs the result tag with a clip of the effected file; fps is the rate measured
        // over "display frame" ticks.
        data class Success(
            val effect: EffectInfo,
            val section: Pair<String, MediaClip>,
            val fps: Float,
            val effectPerformance: String,
        ) : PipelineEvent()

        data class Fail(val error: Throwable) : PipelineEvent()
        data class DisplayFrameAvailable(val frame: Bitmap) : PipelineEvent()
    }

    /**
     * Prepares decoder and encoder for processing.
     */
    suspend fun prepare() {
        val videoFileSource = VideoFileSource(
            path = directories.getOriginalTargetFile().absolutePath
        )

        val streamFormat: MediaFormat = videoFileSource.getTrackFormat()

        mediaReader.initialize(
            videoFileSource,
            filterFactory
        )
        val dataState = encodeState

        dataState.outputPath = directories.getEffectedFile().absolutePath

        // Throws if the track has no MIME type; the encoder is created for the same MIME type as
        // the source.
        val outputMimeType: String = streamFormat.getString(MediaFormat.KEY_MIME)!!
        dataState.rotationDegrees = MediaFormats.getRotation(streamFormat, 0)


        // Four bytes per pixel at the unrotated source size, e.g. 1920x1080 gives 8,294,400 bytes.
        dataState.rotatedFrame = Frame(
            ByteBuffer.allocateDirect(streamFormat.getInteger(MediaFormat.KEY_WIDTH) * 4 * streamFormat.getInteger(MediaFormat.KEY_HEIGHT))
                .order(ByteOrder.nativeOrder()), Size(
                streamFormat.getInteger(MediaFormat.KEY_WIDTH), streamFormat.getInteger(MediaFormat.KEY_HEIGHT)
            ), true
        )

        // Same size and MIME as the source, surface input, 30 fps, one key frame per second and
        // the probe's default bitrate.
        val outputFormat: MediaFormat = MediaFormat.createVideoFormat(
            outputMimeType, streamFormat.getInteger(
                MediaFormat.KEY_WIDTH
            ), streamFormat.getInteger(MediaFormat.KEY_HEIGHT)
        )
        outputFormat.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        outputFormat.setInteger(
            MediaFormat.KEY_FRAME_RATE, 30
        )
        outputFormat.setInteger(
            MediaFormat.KEY_I_FRAME_INTERVAL, 1
        )
        outputFormat.setInteger(
            MediaFormat.KEY_BIT_RATE,
            CodecProbe.fullHdPreferred.getDefaultBitrate()
        )

        // Colour standard, range and transfer are copied only when the source declares them;
        // missing keys stay unset.
        if (streamFormat.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
            outputFormat.setInteger(
                MediaFormat.KEY_COLOR_STANDARD,
                streamFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD)
            )
        }
        if (streamFormat.containsKey(MediaFormat.KEY_COLOR_RANGE)) {
            outputFormat.setInteger(
                MediaFormat.KEY_COLOR_RANGE, streamFormat.getInteger(MediaFormat.KEY_COLOR_RANGE)
            )
        }
        if (streamFormat.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
            outputFormat.setInteger(
                MediaFormat.KEY_COLOR_TRANSFER,
                streamFormat.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
            )
        }

        dataState.outputFormat = outputFormat
        // The codec is created here but not configured or started in this method.
        dataState.encoder = MediaCodec.createEncoderByType(outputMimeType)
    }

    /** The decoder and the encoder under the names the interactor reads. */
    val decoder: PipelineDecoder get() = mediaReader
    val encoder: VideoEncoder get() = encodeState

    /**
     * Applies [effectInfo] to the source video from [startUs] (after [prepare]): the decoded frames
     * go through the effect processor, whose output is encoded into the effected file and shown
     * as preview frames. Ends with Success (or Fail when no file was written).
     */
    fun process(
        startUs: Long,
        maskData: MaskData,
        effectInfo: EffectInfo,
        settings: EffectSettings,
        filterInfo: VideoFilterInfo?,
        useMask: Boolean,
        firstFrame: ByteBuffer,
    ): Flow<PipelineEvent> = channelFlow {
        // The cast throws if the factory returns another processor type; the stub provider throws
        // if the processor ever asks it for a frame.
        val processor = processorFactory.createProcessor(
            MediaProcessorFactory.Request(framesProvider, dataMapper.toRequest(effectInfo), MediaKind.VIDEO, dataMapper.toPayload(settings))
        ) as EffectProcessor
        // A single mask at key 0; this array is what gets saved on completion.
        val masks = SparseArray<MaskData>().apply { put(0, maskData) }
        val worker = launch {
            // processor.version is passed as the number of frames to decode.
            val decoded = produce { FrameDecoderWorker(this@VideoPipeline, startUs, processor.version) }
            val processed = processor.start(this, decoded, filterInfo?.let { dataMapper.toResult(it) }, useMask, maskData.mask, firstFrame)
            // Every processed frame goes both to the encoder and to the preview.
            val toEncoder = Channel<app.media.frame.Frame>(3)
            val toDisplay = Channel<app.media.frame.Frame>(3)
            // Each frame goes to the encoder before the preview, so when the 3-slot preview
            // channel is full, the 33 ms pacing also holds back the encoder.
            launch {
                for (frame in processed) {
                    toEncoder.send(frame)
                    toDisplay.send(frame)
                }
                // Closing both ends the encoder's input and the preview loop once the processor's
                // output is drained.
                toEncoder.close()
                toDisplay.close()
            }
            launch {
                // Events go to the channelFlow's channel; this launch's scope is where the
                // collector starts the mask save.
                EncodeMuxWorker(this@VideoPipeline, toEncoder, this@channelFlow, effectInfo, startUs, processor, masks).run(this)
            }
            launch {
                // The events are closed by the result (applyEffect); preview frames still on their
                // way then end the preview.
                try {
                    DisplayPreviewWorker(toDisplay, this@channelFlow)
                } catch (e: ClosedSendChannelException) {
                    // Nothing is left to show: the encoder has already taken every frame.
                }
            }
        }
        // Runs on normal end, failure or cancellation, so the shared tracker is summarized and
        // emptied after every run.
        worker.invokeOnCompletion {
            log.summarize()
            log.series.clear()
        }
        // Keeps the flow open until applyEffect closes the channel or the collector cancels the
        // flow.
        awaitClose()
    }

    companion object {

        val logger = Logger2.createFromCaller()

        /**
         * Shared by all pipelines; process clears its series after each run.
         */
        val log = DurationTracker.forKey("VideoPipeline")

        /**
         * Resolves the file of the applied effect and sends the result to [results], then closes it.
         */
        suspend fun applyEffect(
            pipeline: VideoPipeline,
            info: EffectInfo,
            startTimeUs: Long,
            endTimeUs: Long,
            resultId: String,
            effectPerformance: String,
            results: ProducerScope<PipelineEvent>,
        ) {
            // The existence check runs on the Default dispatcher; a missing file gives null.
            val effectFile = withContext(Dispatchers.Default) {
                pipeline.directories.getEffectedFile().takeIf { it.exists() }?.absolutePath
            }

            // Without an effected file there is nothing to report but Fail, and the channel is
            // closed right after.
            if (effectFile == null) {
                results.send(
                    PipelineEvent.Fail(
                        Exception("No file for applied effect")
                    )
                )
                results.close()
                return
            }


            // The clip covers the processed span, e.g. start 2,000,000 µs and end 5,000,000 µs
            // give 0 until 3,000,000 with offset 2,000,000.
            results.send(
                PipelineEvent.Success(
                    info,
                    resultId to MediaClip(
                        effectFile, 0 until (endTimeUs - startTimeUs), startTimeUs
                    ),
                    log.fps("display frame"),
                    effectPerformance,
                )
            )
            // Closing releases awaitClose in process and ends the event flow.
            results.close()
        }
    }
}
