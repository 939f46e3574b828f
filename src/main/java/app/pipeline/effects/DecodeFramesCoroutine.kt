package app.pipeline.effects

import android.util.Size
import android.util.SparseArray
import app.gl2.toDispatcher
import image.Mask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import app.media.frame.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlin.coroutines.CoroutineContext

private suspend fun ProducerScope<Frame>.decodeFrames(
    pipeline: EffectsVideoPipeline,
    results: SparseArray<Mask>,
) {
    EffectsVideoPipeline.log.d(fun(): String = "launchDecodeFrames(): launch coroutine")
    while (true) {
        // Decodes until an end-of-stream frame has been sent.
        val frame = pipeline.frameFactory.createFrame(pipeline.framesProvider.decodeNext())
        // the first frame gets its mask and the masked reference buffer used for propagation
        if (results.get(0) == null) {
            // The first mask is computed on the pipeline's executor.
            var mask = withContext(pipeline.executor.toDispatcher()) {
                computeMask(pipeline, frame)
            }
            val maskSize = pipeline.processorEntries[0].model.inputSize
            // Resized to the first target model's input size when that differs from the
            // segmentation's mask size.
            if (maskSize != pipeline.segmentation.maskSize) {
                mask = pipeline.effectsHelper.resizeMask(mask, Size(maskSize, maskSize))
            }
            pipeline.buffer = pipeline.effectsHelper.mergeFrameAndMask(frame.buffer, mask)
            // Slot 0 now holds a mask, so later frames skip this branch.
            results.put(0, mask)
        }
        channel.send(frame)
        // The end-of-stream frame is sent before the loop stops, so workers receive it.
        if (frame.endOfStream) break
    }
}

/** Decodes the pipeline's own frames in [scope], on [context]; the first frame's mask goes into [results]. */
fun EffectsVideoPipeline.produceDecodedFrames(
    scope: CoroutineScope,
    context: CoroutineContext,
    results: SparseArray<Mask>,
): ReceiveChannel<Frame> = scope.produce(context) { decodeFrames(this@produceDecodedFrames, results) }
