/*
 * Collects the state store's history size and marks badge 0 in the host's tab model while the size
 * is positive, removing it at zero or below. Emissions that arrive before a tab model exists are
 * dropped.
 */
package app.tabs

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BottomTabBarViewModelDelegate.setupTabBarStateBadgeSuspend() {
    this.stateStore.historySizeState.collect(object : FlowCollector<Number> {
        override suspend fun emit(value: Number) {
            var historySize = value.toInt()
            var liveData = host.getTabState()
            var tabState = liveData.value
            if (tabState != null) {
                var newModel = tabState.copy(
                    badges = if (historySize <= 0) tabState.badges - 0 else tabState.badges + 0
                )
                liveData.value = newModel
            }
        }
    })
}
