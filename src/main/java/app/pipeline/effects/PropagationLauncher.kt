/*
 * Runs one worker coroutine per processor entry, each on that entry's dispatcher, with all of them
 * pulling frames from one shared channel. Each worker picks a mask for its frame and records it in
 * the shared results array. End-of-stream and index-zero frames reuse an earlier mask; every other
 * frame runs the model on that frame together with the pipeline's masked first-frame buffer.
 * Finished pairs wait in a priority queue and go downstream in frame-index order. The pipeline
 * buffer must be set before a worker takes a frame.
 */
package app.pipeline.effects

import android.util.Log
import android.util.SparseArray
import io.InputInfoLogger
import io.TensorEffectProcessor
import image.Mask
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.produce
import app.media.frame.Frame
import java.util.PriorityQueue
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@OptIn(ExperimentalTime::class)
private suspend fun ProducerScope<Pair<Frame, Mask>>.launchPropagationWorkers(
    pipeline: EffectsVideoPipeline,
    frames: ReceiveChannel<Frame>,
    results: SparseArray<Mask>,
) {
    EffectsVideoPipeline.log.d(fun(): String { return "launchPropagationWorkers(): launch coroutine" })
    // Each entry gets its own worker, so the number of entries sets how many frames are processed
    // at once.
    val executors = pipeline.processorEntries.map { Executor(it.model, it.executor.asCoroutineDispatcher()) }
    // workers may finish out of order, so results wait here ordered by frame index
    val queue = PriorityQueue<Pair<Frame, Mask>>(compareBy { it.first.index })
    val sendOrder = Mutex()
    // This is the next index to send, and it starts at 0, so nothing leaves the queue until frame
    // 0 is done.
    var readyIndex = 0
    coroutineScope {
        for (executor in executors) {
            launch(executor.dispatcher) {
                for (frame in frames) {
                    // A null buffer throws, which fails the coroutineScope and cancels the other
                    // workers.
                    val firstFrame = pipeline.buffer
                        ?: run {
                            EffectsVideoPipeline.log.error(fun () = "launchPropagationWorkers(): There is no first frame with its mask")
                            throw IllegalStateException("There is no first frame with its mask")
                        }
                    EffectsVideoPipeline.log.d(PropagationLog(frame))
                    val mask = if ((frame.endOfStream) || (frame.index <= 0)) {
                        pipeline.findPrevMask(results, frame)
                    } else {
                        // Each processor is used by only one worker, so its tensors are never
                        // loaded by two frames at once.
                        executor.processor.also {
                            it.tensors.prepareInput()
                            it.tensors.load(frame.buffer, firstFrame)
                            TensorEffectProcessor.logger.d(InputInfoLogger(it))
                            val processTime = measureTime {
                                it.engine.execute(it.tensors.inputBuffer(), it.tensors.outputBuffer())
                            }
                            Log.d("IC", "PropagationProcessor.process() time: ${processTime.inWholeMilliseconds} ms")
                        }.tensors.mask()
                    }
                    // End-of-stream frames are sent downstream but never recorded as a mask.
                    if (!frame.endOfStream) {
                        // The results array is shared across workers and the mask lookup, so
                        // writes lock on it.
                        synchronized(results) { results.put(frame.index, mask) }
                    }
                    // Each offer releases every queued pair whose index continues from readyIndex. If
                    // frames 2 and 1 finish before 0, the arrival of 0 sends 0, 1 and 2 in that
                    // order.
                    // Releasing a frame and sending it happen under one suspending lock, so frames released in
                    // index order are also sent in that order.
                    sendOrder.withLock {
                        val posted = synchronized(queue) {
                            queue.offer(Pair(frame, mask))
                            val ready = ArrayList<Pair<Frame, Mask>>()
                            // The loop stops at the first gap. With 0 and 2 done but 1 not, only 0
                            // is released and readyIndex becomes 1.
                            while (queue.peek()?.let { it.first.index == readyIndex } == true) {
                                ready.add(queue.poll()!!)
                                ++readyIndex
                            }
                            ready
                        }
                        if (posted.isNotEmpty()) {
                            for (p in posted) send(p)
                        } else {
                            EffectsVideoPipeline.log.i(fun () = "propagation queue size = ${queue.size}")
                        }
                    }
                }
            }
        }
    }
    // Once all workers finish, any pairs still held behind a gap are sent in index order; the
    // sequence ends when poll returns null.
    for (i in generateSequence { queue.poll() }) send(i)
}

/** Propagates the first mask over [frames] in [scope]; each frame comes out with its mask, in order. */
fun EffectsVideoPipeline.producePropagatedFrames(
    scope: CoroutineScope,
    frames: ReceiveChannel<Frame>,
    results: SparseArray<Mask>,
): ReceiveChannel<Pair<Frame, Mask>> = scope.produce { launchPropagationWorkers(this@producePropagatedFrames, frames, results) }
