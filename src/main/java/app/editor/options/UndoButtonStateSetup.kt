/*
 * Mirrors the delegate's undoButtonVisible flow into the host's optionsState: invoking this object
 * collects the flow, and each value, after a 300 ms pause, replaces only that field in a copy of
 * the current state.
 */
package app.editor.options

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UndoButtonStateSetup(private val delegate: EditorOptionsViewModelDelegate) : suspend (CoroutineScope) -> Unit {

    /** The launch form the editor screen writes: (delegate, completion). */
    constructor(delegate: EditorOptionsViewModelDelegate, completion: kotlin.coroutines.Continuation<*>?) : this(delegate)

    override
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends here until the flow completes or the calling coroutine is cancelled,
        // and each value is handled one at a time.
        delegate.undoButtonVisible.collect(Emitter(delegate))
    }

    private class Emitter(private val delegate: EditorOptionsViewModelDelegate) : FlowCollector<Boolean> {
        override suspend fun emit(visible: Boolean) {
            emitState(visible)
        }

        private suspend fun emitState(visible: Boolean) {
            delay(300L)
            val liveData = delegate.host.optionsState
            // When the state holds null the value is dropped; no state is created.
            liveData.value?.let {
                liveData.value = it.copy(undoButtonVisible = visible)
            }
        }
    }
}
