/*
 * Turns each Boolean into the timeline model's play button icon, with true giving ic_pause and
 * false giving ic_play; values arriving while the model is null are dropped.
 */
package editor.timeline

import com.velbero.app.R
import kotlinx.coroutines.flow.FlowCollector

class PlayIconCollector(private val viewModel: TimelineViewModelDelegate) : FlowCollector<Boolean> {
    override suspend fun emit(switch: Boolean) {
        val timelineModel = viewModel.host.timelineModel()
        val currentTimelineModel = timelineModel.value
        if (currentTimelineModel != null) {
            timelineModel.setValue(currentTimelineModel.copy(playButtonIconResId = if (switch) R.drawable.ic_pause else R.drawable.ic_play))
        }
    }
}
