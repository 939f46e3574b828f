package ui

import android.graphics.Bitmap

private class HandlePreviewFrameContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val frame: Bitmap,
) {
    suspend operator fun invoke() {
        val current = delegate.effectLibrary.selectedFilter.value
        val settings = delegate.effectLibrary.filterSettings.value
        val processed = delegate.timer.process(frame, current, settings)
        // These are the same drop rules as the display path, and the filter runs first here too.
        if (delegate.host.isBusy.value) return
        if (delegate.loadingFlow.value) return
        // Drop the frame once the preview job is no longer running.
        if (delegate.previewJob?.isActive != true) return
        val model = delegate.host.playerModel
        val value = model.value
        if (value != null) {
            // Unlike the display path, displayFrame is left unchanged here.
            model.value = value.copy(
                stopFrameVisible = true,
                effectPreviewFrame = processed,
            )
        }
    }
}

/** Shows the preview frame (filtered as the player's frames) as the player's effect preview. */
internal suspend fun EffectsViewModelDelegate.handlePreviewFrame(frame: Bitmap) = HandlePreviewFrameContinuation(this, frame)()
