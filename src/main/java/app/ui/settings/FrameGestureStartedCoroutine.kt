/*
 * Replaces cropRects with the regions analytics loads for the touch point, logging them first;
 * coordinates are truncated to Int.
 */
package app.ui.settings

import app.logger.Logger2

/** Handle user frame gesture start. */
internal suspend fun EffectSettingsViewModelDelegate.frameGestureStarted(touchX: Float, touchY: Float) {
    val regions =
        analytics.loadRegions(touchX.toInt(), touchY.toInt())
            .also { EffectSettingsViewModelDelegate.TAG log it }

    cropRects.clear()
    cropRects.putAll(regions)
}
