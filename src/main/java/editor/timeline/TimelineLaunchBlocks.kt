/*
 * Wraps three timeline collectors as suspend functions of a CoroutineScope. Each holds only its
 * delegate and, when invoked, calls its collector with that delegate, ignoring the scope it is
 * given.
 */
package editor.timeline

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The timeline delegate's collectors as the launch blocks the editor screen starts once, on the
 * view model's scope: (delegate, completion).
 */

class TimelineStateCoroutine(private val viewModel: TimelineViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted and discarded, so the block can be built from (delegate,
     * completion) as well as from the delegate alone.
     */
    constructor(viewModel: TimelineViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = timelineStateCoroutine(viewModel)
}

class PlayIconCoroutine(private val viewModel: TimelineViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: TimelineViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = playIconCoroutine(viewModel)
}

class LoadingStateCoroutine(private val viewModel: TimelineViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: TimelineViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = loadingStateCoroutine(viewModel)
}
