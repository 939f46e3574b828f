package app.effects3

import app.effects3.EffectsImagePipeline.Companion.log
import app.errors.InternalErrorMessage
import app.filters.applyFilter
import app.media.frame.Frame
import app.pipeline.PipelineDefaults
import effects.model.VideoFilterInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.PriorityQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.produce
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EffectWorkersLauncher(
    private val pipeline: EffectsImagePipeline,
    private val frameChannel: ReceiveChannel<Frame>,
    private val useGpu: Boolean,
    private val settings: VideoFilterInfo?,
) {
    suspend operator fun ProducerScope<Frame>.invoke() {
        log.d { "launchEffectWorkers(): launch coroutine" }
        // Three workers finish frames out of order, so this queue, ordered by frameComparator,
        // holds them until the frame with the expected index arrives.
        val queue = PriorityQueue<Frame>(PipelineDefaults.frameComparator)
        val sendOrder = Mutex()
        // Index of the next frame to be sent in order
        val index = Ref.IntRef()

        coroutineScope {
            // The workers share one channel, so each frame is taken by one worker, but they may
            // finish in any order.
            repeat(3) {
                launch(pipeline.sdkConfig.dispatcher) {
                    for (frame in frameChannel) {
                        // The producer sets the mask before sending a frame. Throwing here cancels
                        // the sibling workers through coroutineScope.
                        val mask = pipeline.maskSession ?: run {
                            val message = "There is no first mask"
                            log.error { "launchEffectWorkers(): $message" }
                            throw InternalErrorMessage(message)
                        }

                        val effect = pipeline.effect
                        log.d { "launchEffectWorkers(): processing frame $frame" }
                        // An end-of-stream frame skips the effect and the filter but still goes
                        // through the ordering queue.
                        if (!frame.endOfStream) {
                            val moved = effect.applyEffect(
                                frame.image,
                                mask,
                                useGpu,
                                frame.index,
                                frame.timestamp,
                                pipeline.durationMs,
                            )
                            if (!moved) {
                                log.i { "Failed to apply effect: $effect to frame: $frame" }
                            }
                        }
                        val videoFilterInfo = settings
                        if (videoFilterInfo != null) {
                            log.d { "launchEffectWorkers(): Sending filter frame: $frame" }
                            if (!frame.endOfStream) {
                                pipeline.runner.applyFilter(frame.image, videoFilterInfo)
                            }
                        }
                        // The lock guards the queue and the index across workers. send() suspends,
                        // so it runs outside the lock.
                        // Releasing a frame and sending it happen under one suspending lock, so frames released in
                        // index order are also sent in that order.
                        sendOrder.withLock {
                            val nextFrames = synchronized(queue) {
                                queue.offer(frame)
                                val ready = mutableListOf<Frame>()
                                // Every waiting frame that continues the index order is released. Example: with
                                // index 0, frames 1 and 2 wait in the queue; when frame 0 arrives
                                // frames 0, 1 and 2 are sent and index becomes 3.
                                while (queue.peek()?.index == index.element) {
                                    val pop = queue.poll() ?: break
                                    index.element++
                                    ready.add(pop)
                                }
                                ready
                            }
                            if (nextFrames.isNotEmpty()) {
                                for (next in nextFrames) send(next)
                            } else {
                                log.i { "effect queue size = ${queue.size}" }
                            }
                        }
                    }
                }
            }
        }

        // Reached after all workers finish. Frames still in the queue are sent here.
        for (frame in generateSequence { queue.poll() }) {
            send(frame)
        }
    }

    /** Runs the workers in [scope], on [context]; the processed frames come out in order. */
    fun produceIn(scope: CoroutineScope, context: CoroutineContext): ReceiveChannel<Frame> =
        scope.produce(context) { invoke() }
}
