package ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Applies the clicked effect from the apply button's time. */
class ApplyEffectTask(
    private val delegate: EffectsViewModelDelegate,
    private val effect: PanelItem.EffectItem,
    private val timeUs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.pendingTime = timeUs
        delegate.handleEffectSelected(effect)
    }
}
