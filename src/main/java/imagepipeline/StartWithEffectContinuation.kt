/*
 * Runs an effect over a still photo. The effect processor is built on the processing dispatcher,
 * the frame count is fixed from the clip duration and the processor's version, and a FrameBuffer
 * over the bitmap becomes the pipeline's renderer. Its frames feed the processor, whose output is
 * broadcast to an encode-and-mux child and a preview child, both sending into the same
 * channelFlow. The flow stays open until its channel closes, and a failure ends it with Fail.
 */
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(ObsoleteCoroutinesApi::class)

package imagepipeline

import android.graphics.Bitmap
import app.effects.core.EffectProcessor
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import effects2.MediaKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.broadcast
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.Mask
import processors.MediaProcessorFactory
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import media.Frame as SourceFrame

private class StartWithEffectContinuation(
    private val pipeline: ImagePipeline,
    private val startTime: Long,
    private val bitmap: Bitmap,
    private val effectInfo: EffectInfo,
    private val settings: EffectSettings?,
    private val videoInfo: VideoFilterInfo?,
    private val isNew: Boolean,
    private val mask: Mask?,
) {
    private suspend fun corePipeline(scope: CoroutineScope): EffectProcessor {
        val options = pipeline.options
        val effect = pipeline.effectProvider.resolve(effectInfo)
        val kind = MediaKind.PHOTO
        val settings = settings?.let { pipeline.effectProvider.settings(it) }
        val processor =
            pipeline.effectProvider.create(MediaProcessorFactory.Request(ImagePipeline.UnsupportedFramesProvider(), effect, kind, settings, false)) as EffectProcessor
        return processor
    }

    private suspend fun ProducerScope<ImagePipeline.PreviewResult>.startWithEffect() {
        val effectProcessor = withContext(pipeline.dispatchers.processing) { corePipeline(this) }
        val timeLeft = pipeline.durationUs - startTime
        // The shift is 0 when less than one frame is left; otherwise, for example, startTime
        // 999990 gives 999990 - 10 = 999980, so spaceBefore is 29.
        val shift =
            if (timeLeft < 0 || timeLeft < 33333L) 0L else startTime - startTime / 33333L / 3
        val spaceBefore = (shift / 33333L).toInt()
        pipeline.framesCount = (pipeline.durationUs / 33333L).toInt()
        val processSize = effectProcessor.getVersion()
        val requiredSize = processSize + spaceBefore
        // Trimmed only when the version is positive and the clip has enough frames; for example,
        // 300 frames, version 60 and spaceBefore 29 give 89.
        if (processSize > 0 && pipeline.framesCount >= requiredSize) {
            pipeline.framesCount = requiredSize
        }
        pipeline.renderer = FrameBuffer(
            SourceFrame.fromBitmap(bitmap),
            spaceBefore,
            pipeline.framesCount - 1,
        )
        // Launched in the channelFlow's scope, so cancelling the flow cancels the worker and its
        // encoding and preview children.
        val inputWorker = launch {
            val framesProvider = pipeline.renderer!!
            val frames = produce { produceFrames(framesProvider) }
            val processed = effectProcessor.process(
                this,
                frames,
                videoInfo?.let { pipeline.effectProvider.filter(it) },
                isNew,
                mask,
            ).broadcast(3)
            // Encoding and preview each take their own subscription, so both see every processed
            // frame the broadcast delivers to them.
            val encoderFrames = processed.openSubscription()
            launch {
                pipeline.encodeAndMux(
                    startTime,
                    encoderFrames,
                    this@startWithEffect,
                    effectInfo,
                    effectProcessor,
                    mask,
                )
            }.invokeOnCompletion { }
            val previewFrames = processed.openSubscription()
            launch {
                pipeline.emitPreview(previewFrames, this@startWithEffect)
            }.invokeOnCompletion { }
        }
        // Runs however the worker ends, resetting the shared frameCounter for the next run.
        inputWorker.invokeOnCompletion {
            ImagePipeline.frameCounter.end()
            ImagePipeline.frameCounter.samples.clear()
        }
        // Suspends until the channel is closed or the collector cancels, keeping the children able
        // to send.
        awaitClose()
    }

    /** The run: the effect over the photo from [startTime], as its results; a failure ends them as Fail. */
    fun run(): Flow<ImagePipeline.PreviewResult> = channelFlow { startWithEffect() }.catchStartWithEffectError()
}

/**
 * Runs [effectInfo] over [bitmap] from [startTime] to the clip's end (or the effect's length): the
 * photo's frames go through the effect processor, whose output is encoded into the effected file
 * and shown as preview frames. Ends with Success (or Fail).
 */
internal fun ImagePipeline.startWithEffect(
    startTime: Long,
    bitmap: Bitmap,
    effectInfo: EffectInfo,
    settings: EffectSettings?,
    videoInfo: VideoFilterInfo?,
    isNew: Boolean,
    mask: Mask?,
) = StartWithEffectContinuation(this, startTime, bitmap, effectInfo, settings, videoInfo, isNew, mask).run()
