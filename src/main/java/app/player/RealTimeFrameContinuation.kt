/*
 * Finishes a real-time frame update. It reports the start and end times as progress, hands the
 * bitmap to the host and picks the bitmap to display. It then updates the overlay with both frames
 * and, for VIDEO, asks the delegate to refresh the mask.
 */
package app.player

import android.graphics.Bitmap
import app.effects2.SourceType
import editor.EditorScreen
import editor.timeline.TimelineUpdate

class RealTimeFrameContinuation(
    private val owner: PlayerViewModelDelegate,
    private val startTime: Long,
    private val endTime: Long,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke() {
        owner.host.progressEvents.value = TimelineUpdate.UpdateProgress(startTime, endTime)
        owner.host.setBitmap(bitmap)
        val stopFrameBitmap: Bitmap
        // A ready preview is reused when one exists; otherwise the effects are rendered onto the
        // new bitmap.
        if (owner.host.isPreviewReady) {
            val cached = owner.host.previewBitmap.value
            if (cached != null) {
                stopFrameBitmap = cached
            } else {
                stopFrameBitmap = owner.applyEffects(bitmap)
            }
        } else {
            stopFrameBitmap = owner.applyEffects(bitmap)
        }
        // The delegate's preserveMask flag is honoured only on the edit screens; every other
        // screen keeps the stop frame visible.
        val preserveMask =
            if (owner.host.uiState.value == EditorScreen.EDIT_SETTINGS || owner.host.uiState.value == EditorScreen.EDIT) {
                owner.preserveMask
            } else {
                true
            }
        with(owner.host.overlayState) {
            value?.let {
                // stopFrame keeps the unprocessed bitmap, while displayFrame gets the
                // effect-applied or preview bitmap.
                value = it.copy(
                    stopFrameVisible = preserveMask,
                    stopFrame = bitmap,
                    displayFrame = stopFrameBitmap,
                    effectPreviewFrame = null
                )
            }
        }
        // refreshFrame still applies its own checks, so this may request nothing.
        if (owner.host.mediaType == SourceType.VIDEO) owner.refreshFrame()
    }
}
