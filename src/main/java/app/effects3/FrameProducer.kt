/*
 * Turns each frame obtained from the pipeline's provider into a frame and sends it down a channel,
 * stopping after the end-of-stream frame. If the pipeline has no mask session yet, the frame is
 * first used to build one on the pipeline's executor. produceIn runs this loop in a produce
 * coroutine.
 */
package app.effects3

import app.effects3.EffectsImagePipeline.Companion.log
import app.gl2.toDispatcher
import app.media.frame.Frame
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlin.coroutines.CoroutineContext

internal class FrameProducer(
    private val pipeline: EffectsImagePipeline,
) {

    suspend operator fun ProducerScope<Frame>.invoke() {
        log.d { "produceFrames(): launch coroutine" }

        while (true) {
            val frame = pipeline.frameFactory.createFrame(pipeline.framesProvider.obtain())
            val currentMask = pipeline.maskSession
            // The mask session is built only while none exists, so normally from the first frame,
            // and it is assigned before that frame is sent.
            if (currentMask == null) {
                pipeline.maskSession = withContext(toDispatcher(pipeline.executor)) {
                    with(ISodMaskCoroutine) { pipeline.invoke(frame) }
                }
            }

            log.v { "produceFrames(): sending frame $frame" }
            channel.send(frame)

            // The end-of-stream frame is sent before the loop ends, so consumers receive the
            // marker; the produce channel closes once this block returns.
            if (frame.endOfStream) {
                break
            }
        }
    }

    /** Produces the frames in [scope], on [context]. */
    fun produceIn(scope: CoroutineScope, context: CoroutineContext): ReceiveChannel<Frame> =
        scope.produce(context) { invoke() }
}
