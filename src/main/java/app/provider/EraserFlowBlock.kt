package app.provider

import app.effects2.MediaClip
import app.pipeline2.EraserEvents
import codec.events.CodecListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The eraser's events: EraserIdle once erasing starts at the timestamp, then EraserFinished with
 * the erased section once the eraser pipeline delivers it (when it is stopped).
 */
class EraserFlowBlock(
    private val holder: ProviderHolder,
    private val timestampUs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<EraserEvents.EraserEvent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<EraserEvents.EraserEvent>) {
        val pipeline = holder.provider.get()
        // The erased section runs from here to where the eraser is stopped.
        pipeline.duration = timestampUs
        collector.emit(EraserEvents.EraserEvent.EraserIdle.INSTANCE)
        val section = suspendCancellableCoroutine<MediaClip> { cont ->
            pipeline.callback = CodecListener { clip ->
                pipeline.callback = null
                cont.resume(clip)
            }
            cont.invokeOnCancellation { pipeline.callback = null }
        }
        collector.emit(EraserEvents.EraserEvent.EraserFinished(section))
    }
}
