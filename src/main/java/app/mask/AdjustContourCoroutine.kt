/*
 * Draws the stroke's pending points into the mask image through the contour detector, adding or
 * erasing by the host's current tool. It then hands the mask to the listener and waits 300 ms.
 */
package app.mask

import android.util.Size
import app.editor.data.MaskEditingInteractorImpl
import editor.MaskTool
import app.mask2.MaskData
import app.projects.ContourDetector
import kotlinx.coroutines.delay

internal suspend fun MaskSettingsViewModelDelegate.adjustContourCoroutine(
	contourDetector: ContourDetector,
	maskSize: Size,
	maskData: MaskData,
	viewWidth: Float,
	viewHeight: Float,
	pendingPoints: FloatArray,
) {
	val contourDetector = contourDetector as MaskEditingInteractorImpl
	val maskAspectRatio = (viewWidth / viewHeight).toInt()
	// removeArea is true only while the host's tool is ERASE; ADD and AUTO both draw.
	contourDetector.drawMaskWithBrush(
		maskData = maskData.maskedImage,
		maskWidth = maskAspectRatio,
		locations = pendingPoints,
		removeArea = host.currentMaskTool() == MaskTool.ERASE,
		maskSize = maskSize,
	)
	maskListener.onPlayerEvent(maskData)
	delay(300L)
}
