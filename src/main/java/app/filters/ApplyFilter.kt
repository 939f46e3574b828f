package app.filters

import app.effects.core.ProcessorRunner
import effects.model.VideoFilterInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Renders [filter] into [frame] in place, on the runner's image processor.
 */
suspend fun ProcessorRunner.applyFilter(frame: image.Frame, filter: VideoFilterInfo) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        ProcessorRunner.run(this, frame, filter, null, continuation, 0)
    }
}
