package app.tabs

import app.player.copy
import kotlinx.coroutines.delay

internal suspend fun BottomTabBarViewModelDelegate.handleFiltersTabSuspend() {
    // Waits 350 ms before hiding the stop frame. With no overlay model, nothing changes.
    delay(350L)
    var h1 = this.host.getOverlayState()
    var dVar2 = h1.value
    if (dVar2 != null) {
        var dVarA2 = dVar2.copy(stopFrameVisible = false)
        h1.value = dVarA2
    }
}
