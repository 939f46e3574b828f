/*
 * Reads frames from the frame source in a loop, stamping each request with the pipeline clock. It
 * sends every frame into the effect workers' channel and stops after the end-of-stream frame.
 */
package app.pipeline.preview

import app.gl2.toDispatcher as dispatcherOf
import app.media.frame.Frame
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

// B. read the frames and send them to the effect workers
internal class ProduceFramesCoroutine(
    private val pipeline: AppComponent,
) {
    suspend operator fun invoke(collector: ProducerScope<Frame>) {
        AppComponent.log.d { "produceFrames(): launch coroutine" }
        while (true) {
            val startTime = pipeline.clock.now()
            val frame = pipeline.frameSource.next(startTime)
            // The mask is built from the first frame before that frame is sent, so workers find
            // pipeline.mask set.
            if (pipeline.mask == null) {
                pipeline.mask = withContext(dispatcherOf(pipeline.maskExecutor)) {
                    pipeline.createMask(frame)
                }
            }
            AppComponent.log.e { "produceFrames(): sending frame $frame" }
            collector.channel.send(frame)
            // The end-of-stream frame is sent before the loop stops, so workers receive it.
            if (frame.endOfStream) {
                break
            }
        }
    }
}
