/*
 * Encodes incoming frames shifted by timeOffsetUs and turns the muxing events into preview
 * results. Progress is forwarded together with the effect. On completion the mask is saved under a
 * fresh label, while applyEffect sends the final result and closes the output.
 */
package imagepipeline

import app.effects.core.EffectProcessor
import app.effects2.EffectInfo
import app.media.frame.Frame
import app.mask2.Mask
import codec.events.VideoMuxingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.UUID

internal suspend fun ImagePipeline.encodeAndMuxWorker(
    scope: CoroutineScope,
    timeOffsetUs: Long,
    frames: ReceiveChannel<Frame>,
    output: ProducerScope<ImagePipeline.PreviewResult>,
    effect: EffectInfo,
    options: EffectProcessor,
    sampleTracker: Mask
) = frameCounter.encode(frames, timeOffsetUs).collect(object : FlowCollector<VideoMuxingEvent> {
    override suspend fun emit(value: VideoMuxingEvent) {
        when (value) {
            is VideoMuxingEvent.VideoMuxingProgressChanged -> output.send(ImagePipeline.PreviewResult.ProgressChanged(value.frameTimeUs, effect))
            is VideoMuxingEvent.VideoMuxingCompleted -> {
                val label = UUID.randomUUID().toString()
                // The save runs in the caller's scope on the io dispatcher, alongside applyEffect.
                // The same label pairs the saved mask with the clip in the Success result.
                scope.launch(source.io) {
                    sampleTracker.save(label)
                }
                applyEffect(effect, timeOffsetUs, value.endTimeUs, label, options.name ?: "", output)
            }
        }
    }
})
