/*
 * Collects the effect library's item count flow for as long as the launching coroutine runs, and
 * asks the delegate to refresh its items on every emission; the count value itself is ignored.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class InitCollectContinuation(
    private val delegate: EffectsViewModelDelegate,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted and then discarded.
     */
    constructor(delegate: EffectsViewModelDelegate, completion: Continuation<*>?) : this(delegate)

    /** Runs as a launch block. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delegate.effectLibrary.itemCountFlow.collect(InitCollector(delegate))
    }

    private class InitCollector(
        private val delegate: EffectsViewModelDelegate,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            delegate.refreshItems()
        }
    }
}
