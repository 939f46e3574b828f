/*
 * Collects the effects map and marks badge 3 in the host's tab model while the map has entries,
 * removing it when the map is empty. Nothing changes before a tab model exists.
 */
package app.tabs

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BottomTabBarViewModelDelegate.setupTabBarStateSuspend() {
    this.stateStore.effectsByName.collect(object : FlowCollector<Map<*, *>> {
        override suspend fun emit(value: Map<*, *>) {
            var map = value
            var liveData = host.getTabState()
            var tabState = liveData.value
            if (tabState != null) {
                var newModel = tabState.copy(
                    badges = if (map.isEmpty()) tabState.badges - 3 else tabState.badges + 3
                )
                liveData.value = newModel
            }
        }
    })
}
