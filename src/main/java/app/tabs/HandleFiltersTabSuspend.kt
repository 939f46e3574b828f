/*
 * Waits 350 ms, then hides the stop frame in the host's player overlay; if there is no overlay
 * model by then, nothing changes.
 */
package app.tabs

import app.player.copy
import kotlinx.coroutines.delay

internal suspend fun BottomTabBarViewModelDelegate.handleFiltersTabSuspend() {
    delay(350L)
    var overlayState = this.host.getOverlayState()
    var playerModel = overlayState.value
    if (playerModel != null) {
        var updatedModel = playerModel.copy(stopFrameVisible = false)
        overlayState.value = updatedModel
    }
}
