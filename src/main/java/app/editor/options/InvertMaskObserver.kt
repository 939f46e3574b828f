/*
 * Copies each invertMaskSelected value into the options state's invertMaskButtonVisible flag after
 * a 300 ms delay. Invoking the object on a scope starts this collection, which suspends until
 * cancelled.
 */
package app.editor.options

import kotlinx.coroutines.delay

class InvertMaskObserver(
    private val delegate: EditorOptionsViewModelDelegate
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launch form the editor screen writes: (delegate, completion). */
    constructor(delegate: EditorOptionsViewModelDelegate, completion: kotlin.coroutines.Continuation<*>?) : this(delegate)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = observe()

    suspend fun observe() {
        delegate.invertMaskSelected.collect { invertMaskSelected ->
            delay(300)
            val optionsState = delegate.host.optionsState
            // While the options state holds null, the value is dropped.
            optionsState.value?.let {
                optionsState.value = it.copy(invertMaskButtonVisible = invertMaskSelected)
            }
        }
    }
}
