/*
 * Mirrors the host's isPlaying flow into the effects model. On each emission it sets
 * applyEffectInProgress to the latest playing state, for as long as the launching coroutine keeps
 * collecting.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class ToolbarStateContinuation(
    private val delegate: EffectsViewModelDelegate,
) : suspend (CoroutineScope) -> Unit {
    constructor(delegate: EffectsViewModelDelegate, completion: Continuation<*>?) : this(delegate)

    /** Runs as a launch block. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delegate.host.isPlaying.collect(ToolbarStateCollector(delegate))
    }

    private class ToolbarStateCollector(
        private val delegate: EffectsViewModelDelegate,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The collector is typed Any, so each value is cast; a non-Boolean value would throw
            // ClassCastException.
            val isPlaying = value as Boolean
            val model = delegate.host.effectsModel
            val value = model.value
            if (value != null) {
                model.value = value.copy(applyEffectInProgress = isPlaying)
            }
        }
    }
}
