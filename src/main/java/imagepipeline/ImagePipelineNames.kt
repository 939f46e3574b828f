package imagepipeline

import android.util.Size
import app.domain.CoroutineDispatcherProvider
import processors.MediaProcessorFactory
import app.effects.DurationTracker
import app.effects.core.EffectProcessor
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.VideoFilterInfo
import app.mask2.DataMapper
import app.media.frame.Frame
import app.render.GlFrameRenderer
import image.Mask
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/* The names the image pipeline's run steps read, joined to the members that hold them. */

internal val ImagePipeline.dispatchers get() = source

/** The dispatcher the effect processor is made on. */
internal val CoroutineDispatcherProvider.processing get() = computation

/** The effect, its settings and the filter as the effects SDK's processor factory takes them. */
internal fun MediaProcessorFactory.resolve(effect: EffectInfo) = DataMapper().toRequest(effect)

internal fun MediaProcessorFactory.settings(settings: EffectSettings) = DataMapper().toPayload(settings)

internal fun MediaProcessorFactory.filter(filter: VideoFilterInfo) = DataMapper().toResult(filter)

/** Runs the processor over [frames] with the filter and the mask (no first frame handed over). */
internal fun EffectProcessor.process(
    scope: CoroutineScope,
    frames: ReceiveChannel<Frame>,
    filter: effects.model.VideoFilterInfo?,
    enabled: Boolean,
    mask: Mask?,
): ReceiveChannel<Frame> = start(scope, frames, filter, enabled, mask, null)

/** Draws a frame into the encoder's input surface at its presentation time (ns). */
internal fun GlFrameRenderer.onFrameAvailable(buffer: ByteBuffer, size: Size, timestampNs: Long) =
    renderFrame(buffer, size, timestampNs)

internal fun DurationTracker.end() = summarize()

internal val DurationTracker.samples get() = series
