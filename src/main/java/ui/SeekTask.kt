package ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts the eraser at the apply button's time: the eraser's overlay starts there, and the eraser
 * flow runs until the erased section is added to the timeline.
 */
class SeekTask(
    private val delegate: EffectsViewModelDelegate,
    private val timeUs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.overlayStartUs = timeUs
        StartEraserCoroutine(delegate, timeUs).invokeSuspend()
    }
}
