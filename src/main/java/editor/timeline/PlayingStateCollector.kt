/*
 * Forwards each timeline-enabled value to updateValue on the host's timeline model, using a
 * VolumeStateUpdater built from that value.
 */
package editor.timeline

import kotlinx.coroutines.flow.FlowCollector
import livedata.updateValue

class PlayingStateCollector(private val viewModel: TimelineViewModelDelegate) : FlowCollector<Boolean> {
    override suspend fun emit(timelineEnabled: Boolean) {
        updateValue(viewModel.host.timelineModel(), VolumeStateUpdater(timelineEnabled, viewModel))
    }
}
