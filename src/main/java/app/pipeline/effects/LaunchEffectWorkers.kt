package app.pipeline.effects

import app.filters.applyFilter
import app.media.frame.Frame
import image.Mask
import effects.model.VideoFilterInfo
import java.util.PriorityQueue
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LaunchEffectWorkers(
    private val pipeline: EffectsVideoPipeline,
    private val inputFlow: ReceiveChannel<Pair<Frame, Mask>>,
    private val keepAudio: Boolean,
    private val effectChain: VideoFilterInfo?
) {
    suspend operator fun invoke(channel: ProducerScope<Frame>) {
        EffectsVideoPipeline.log.d { "launchEffectWorkers(): launch coroutine" }
        // Frames finished by the workers out of order wait here until their index is next
        val queue = PriorityQueue<Frame>(compareBy<Frame> { it.index })
        val sendOrder = Mutex()
        var nextFrameIndex = 0

        // Returns only after all three workers end, which is once inputFlow is closed and drained.
        coroutineScope {
            val workerCount = 3
            repeat(workerCount) {
                launch(pipeline.sdkConfig.dispatcher) {
                    // Each input pair is received by one worker only, so frames can finish out of
                    // index order.
                    for ((inputFrame, inputMask) in inputFlow) {
                        val effect = pipeline.effect
                        EffectsVideoPipeline.log.d { "apply effect to frame ${inputFrame.index}" }
                        // End-of-stream frames skip the effect and the filter but still pass
                        // through the queue, so they keep their place in the order.
                        if (!inputFrame.endOfStream) {
                            val success = effect.applyEffect(inputFrame.buffer, inputMask, keepAudio, inputFrame.index, inputFrame.opacity, pipeline.durationMs)
                            // A failed effect is only logged; the frame is still sent on.
                            if (!success) {
                                EffectsVideoPipeline.log.i { "effect $effect failed on frame ${inputFrame.index}" }
                            }
                        }
                        effectChain?.let { chain ->
                            EffectsVideoPipeline.log.d { "apply filter to frame ${inputFrame.index}" }
                            if (!inputFrame.endOfStream) {
                                pipeline.runner.applyFilter(inputFrame.buffer, chain)
                            }
                        }
                        // The lock covers the add, the head check and the index bump, so two
                        // workers never release the same index.
                        // Releasing a frame and sending it happen under one suspending lock, so frames released in
                        // index order are also sent in that order.
                        sendOrder.withLock {
                            var frameToSend = synchronized(queue) {
                                queue += inputFrame
                                queue.peek()?.takeIf { it.index == nextFrameIndex }?.also {
                                    queue.poll()
                                }?.also {
                                    nextFrameIndex++
                                }
                            }
                            // send suspends, so it stays outside the synchronized block.
                            if (frameToSend == null) {
                                EffectsVideoPipeline.log.i { "effect queue size = ${queue.size}" }
                            }
                            while (frameToSend != null) {
                                channel.send(frameToSend)
                                frameToSend = synchronized(queue) {
                                    queue.peek()?.takeIf { it.index == nextFrameIndex }?.also {
                                        queue.poll()
                                        nextFrameIndex++
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Send whatever is still waiting once all workers are done
        generateSequence { queue.poll() }.forEach { channel.send(it) }
    }

    /** Runs the workers in [scope]; the processed frames come out in order. */
    fun produceIn(scope: CoroutineScope): ReceiveChannel<Frame> = scope.produce { invoke(this) }
}
