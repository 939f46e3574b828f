/*
 * Loads session groups and finds for the host's source type into the delegate, then either opens a
 * requested find by uuid or rebuilds the item list.
 */
package ui

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation

class LoadEffectsContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val requestedFind: String?,
) : suspend (CoroutineScope) -> Unit {
    constructor(delegate: EffectsViewModelDelegate, requestedFind: String?, completion: Continuation<*>?) : this(delegate, requestedFind)

    /** Runs as a launch block. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val sessionGroups = delegate.sessionState(delegate.host.sourceType())
        delegate.groups = sessionGroups
        delegate.finds = delegate.resourceStore(delegate.host.sourceType())
        if (requestedFind != null) {
            val newFind = delegate.finds.find {
                it.uuid == requestedFind
            }
            if (newFind != null) {
                // The first find with a matching uuid opens as a 360 item started from the Finds
                // panel.
                delegate.openRequestedItem(
                    requestedUuid = newFind.uuid,
                    startedFromPanel = "Finds",
                    is360 = true,
                )
            } else {
                // A requested uuid that matches no find falls back to a plain rebuild, the same as
                // when nothing was requested.
                delegate.rebuildItems()
            }
        } else {
            delegate.rebuildItems()
        }
    }
}
