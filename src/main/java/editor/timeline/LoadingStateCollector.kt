/*
 * Mirrors each loading-state value into the host's timeline model as volumeViewVisible; while the
 * model is still null, the value is dropped and not kept for later.
 */
package editor.timeline

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val viewModel: TimelineViewModelDelegate) : FlowCollector<Boolean> {
    override suspend fun emit(loadingState: Boolean) {
        val timelineModel = viewModel.host.timelineModel()
        val currentTimelineModel = timelineModel.value
        if (currentTimelineModel != null) {
            timelineModel.setValue(currentTimelineModel.copy(volumeViewVisible = loadingState))
        }
    }
}
