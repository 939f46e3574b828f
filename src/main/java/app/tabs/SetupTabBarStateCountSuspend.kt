/*
 * Collects the current effect and marks badge 1 in the host's tab model while an effect is set,
 * removing it when the flow emits null. Each emission copies the latest model, and is dropped if
 * none exists.
 */
package app.tabs

import app.effects2.VideoFilterInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BottomTabBarViewModelDelegate.setupTabBarStateCountSuspend() {
    this.stateStore.currentEffect.collect(object : FlowCollector<VideoFilterInfo?> {
        override suspend fun emit(value: VideoFilterInfo?) {
            var effect = value
            var liveData = host.getTabState()
            var tabState = liveData.value
            if (tabState != null) {
                var newModel = tabState.copy(
                    badges = if (effect != null) tabState.badges + 1 else tabState.badges - 1
                )
                liveData.value = newModel
            }
        }
    })
}
