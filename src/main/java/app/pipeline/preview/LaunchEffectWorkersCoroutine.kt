/*
 * Runs one native effect over a channel of frames and forwards each frame downstream. The effect
 * is created, initialized and configured on the background dispatcher, then published as
 * pipeline.effect before any frame is read. Each frame is processed on the effect dispatcher,
 * optionally filtered with the target mask into the session, and sent to the producer scope.
 * Workers need pipeline.mask to be set before each frame arrives, and the effect is released when
 * the loop ends for any reason.
 */
package app.pipeline.preview

import com.velbero.jni.Effect
import effects2.EffectInfo
import app.errors.DecoderError
import factory.EffectFactory
import effects.model.VideoFilterInfo
import app.media.frame.Frame
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import app.filters.applyFilter
import kotlin.time.TimeSource

internal class LaunchEffectWorkersCoroutine(
    private val config: EffectInfo,
    private val frames: ReceiveChannel<Frame>,
    private val pipeline: AppComponent,
    private val mask: VideoFilterInfo?,
    private val preview: Boolean,
) {
    suspend operator fun invoke(scope: ProducerScope<Frame>) {
        AppComponent.log.d { "launchEffectWorkers(): launch coroutine" }
        // A. init effect
        val effect = EffectFactory.create(config)
        try {
        withContext(pipeline.dispatchers.background) {
            val start = TimeSource.Monotonic.markNow()
            effect.initialize()
            // D. configure the effect if needed
            val effectConfig = pipeline.settingsInfo?.settings
                ?.let { pipeline.settingsResolver.resolve(config.defaultConfig, it) }
            // A config that cannot be applied is only logged, and initialization continues with
            // the effect's current settings.
            if (effectConfig != null
                && !effect.setEffectConfig(effectConfig, true)
            ) {
                AppComponent.log.i { "startWithEffect(): failed to set config $effectConfig" }
            }
            val elapsed = start.elapsedNow()
            AppComponent.log.e {
                "launchEffectWorkers(): ${effect.name} init took $elapsed"
            }
        }
        // The effect is published only after it has been initialized and configured.
        pipeline.effect = effect
        for (frame in frames) {
            // The producer sets pipeline.mask before it sends a frame, so a null here ends the
            // workers with DecoderError; the finally block still releases the effect.
            if (pipeline.mask == null) {
                AppComponent.log.warn { "launchEffectWorkers(): There is no first mask" }
                throw DecoderError("There is no first mask")
            }
            val processed = withContext(pipeline.effectDispatcher) {
                processFrame(pipeline, effect, frame, preview)
            }
            // This check runs after the dispatcher switch so a cancelled scope stops before
            // filtering or sending.
            scope.ensureActive()
            mask?.let { targetMask ->
                AppComponent.log.d { "launchEffectWorkers(): encoding frame $processed" }
                // End-of-stream frames skip the filter but are still sent, so downstream sees the
                // end.
                if (!processed.endOfStream) {
                    pipeline.session.applyFilter(processed.buffer, targetMask)
                }
            }
            scope.send(processed)
        }
        } finally {
        // release the native effect once the workers end, also on a failure or a cancellation
            try {
                effect.release()
            } catch (_: Throwable) {
            }
        }
    }

    private fun processFrame(
        pipeline: AppComponent,
        effect: Effect,
        frame: Frame,
        preview: Boolean,
    ): Frame {
        AppComponent.log.e { "processFrame(): frame $frame" }
        val maskFrame = pipeline.mask
        if (!frame.endOfStream) {
            // The index is relative to pipeline.offset, so frame.index 105 with offset 100 gives
            // 5.
            val index = frame.index - pipeline.offset
            AppComponent.log.e { "processFrame(): index $index" }
            if (!effect.applyEffect(
                    sourceFrame = frame.buffer,
                    mask = maskFrame,
                    isPreview = preview,
                    frameIndex = index,
                    timestampUs = frame.timestampUs,
                    durationMs = pipeline.durationMs
                )
            ) {
                AppComponent.log.i { "processFrame(): ${effect.name} failed to apply to $frame" }
            }
        }
        // The count also includes end-of-stream frames and frames where the effect failed.
        pipeline.frameCount++
        return frame
    }
}
