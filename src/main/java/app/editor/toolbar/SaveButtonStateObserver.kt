package app.editor.toolbar

import kotlinx.coroutines.launch

/**
 * Sets up the save button state: collects (screen, flag) pairs from the delegate
 * and launches an update for each pair in the delegate's scope.
 */
class SaveButtonStateObserver(private val delegate: ToolbarViewModelDelegate) {

    suspend fun observe() {
        // Each emitted pair starts its own coroutine in the delegate's scope, so collection never
        // waits for an update to finish.
        delegate.toolStateFlow.collect { (screen, visible) ->
            delegate.dependencies.scope().launch {
                ToolbarStateMapper(delegate, screen, visible)
            }
        }
    }
}
