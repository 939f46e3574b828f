/*
 * Filters an incoming player frame with the effect library's selected filter and settings, then,
 * unless the host is busy or loading, shows it as the player's stop frame and clears any effect
 * preview.
 */
package ui

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class HandleDisplayFrameContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val frame: Bitmap,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val current = delegate.effectLibrary.selectedFilter.value
        val settings = delegate.effectLibrary.filterSettings.value
        val processed = delegate.timer.process(frame, current, settings)
        // Checked only after processing, so a state change during the suspend still drops the
        // frame.
        if (delegate.host.isBusy.value) return
        if (delegate.loadingFlow.value) return
        val model = delegate.host.playerModel
        val value = model.value
        if (value != null) {
            model.value = value.copy(
                stopFrameVisible = true,
                displayFrame = processed,
                effectPreviewFrame = null,
            )
        }
    }
}
