package app.editor.toolbar

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets up the save button state: collects (screen, flag) pairs from the delegate
 * and launches an update for each pair in the delegate's scope.
 */
class SaveButtonStateObserver(private val delegate: EditorToolbarViewModel) : suspend (CoroutineScope) -> Unit {

    /** The form the fragment launches it in: (view model, completion). */
    constructor(delegate: EditorToolbarViewModel, completion: Continuation<*>?) : this(delegate)

    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        // Each emitted pair starts its own coroutine in the delegate's scope, so collection never
        // waits for an update to finish.
        delegate.toolStateFlow.collect { (screen, visible) ->
            delegate.scope!!.launch {
                val model = delegate.dependencies.toolbarModel
                model.value = ToolbarStateMapper(delegate, screen, visible).invoke(model.value) as ToolbarModel
            }
        }
    }
}
