package ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Plays the video in eraser mode (after pausing it), so the eraser records while it plays. */
class PlayTask(
    private val delegate: EffectsViewModelDelegate,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EraserDelayCoroutine(delegate).invokeSuspend()
    }
}
