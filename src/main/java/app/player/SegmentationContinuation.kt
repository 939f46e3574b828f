/*
 * Handles a tap on an object. It first waits for any mask drawing to stop and refreshes the
 * bitmaps. It then tells the effect renderer whether this is the first tap and requests a
 * segmentation of the frame for the tapped mask. A success is drawn through handleMaskSelection,
 * and a failure shows an error hint and the stop frame.
 */
package app.player

import android.graphics.Bitmap
import app.domain.Result2
import app.mask2.MaskData
import app.state.UiState
import app.ui.base.UiText
import com.velbero.app.R

class SegmentationContinuation(
    private val owner: PlayerViewModelDelegate,
    private val frameMask: IntArray,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke() {
        // Cancel and join make sure no older draw publishes while the new segmentation runs.
        with(owner.maskJob) {
            this?.cancel()
            this?.join()
        }
        owner.bitmapCleaner.refresh()
        with(owner.effectRenderer) { onObjectTapped(frameMask, !owner.segmented) }
        owner.segmented = true


        val maskData = owner.segmentationRepo.obtainSegmentation(
            mediaType = owner.host.mediaType,
            frame = bitmap,
            keyFrames = frameMask
        )
        when (maskData) {
            is Result2.Failure -> {
                PlayerViewModelDelegate.tracer.w { "Mask failed" }
                // A failed segmentation shows a generic retry message through errorEvents.
                owner.host.errorEvents.value = UiState.Show(UiText.Resource(R.string.something_went_wrong_try_again))
                with(owner.host.overlayState) {
                    value?.let { value = it.copy(stopFrameVisible = true) }
                }
            }

            is Result2.Success -> owner.handleMaskSelection(bitmap, maskData.data)
        }
    }
}
