/*
 * Watches the effect library's item count and enables the eraser in the effects model only while
 * the count is positive. When the count drops to zero while an eraser panel is pending, it resets
 * the view, clears the pending panel and refreshes items.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class ToolbarVisibilityContinuation(
    private val delegate: EffectsViewModelDelegate,
) : suspend (CoroutineScope) -> Unit {
    constructor(delegate: EffectsViewModelDelegate, completion: Continuation<*>?) : this(delegate)

    /** Runs as a launch block. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delegate.effectLibrary.itemCountFlow.collect(ToolbarVisibilityCollector(delegate))
    }

    private class ToolbarVisibilityCollector(
        private val delegate: EffectsViewModelDelegate,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // For example, a count of 3 gives true, while 0 or a negative count gives false.
            val enabled = value > 0
            val pendingItem = delegate.host.pendingPanel.value
            val isPendingEraser = pendingItem is PanelItem.EraserItem
            // Close a pending eraser panel once there is nothing left to erase.
            if (isPendingEraser && !enabled) {
                delegate.host.events.value = ViewEvent.ResetView
                delegate.host.pendingPanel.value = null
                delegate.refreshItems()
            }
            val model = delegate.host.effectsModel
            val value = model.value
            // A null model skips this update, but the eraser reset above still runs.
            if (value != null) {
                model.value = value.copy(eraserEnabled = enabled)
            }
        }
    }
}
