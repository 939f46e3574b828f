/*
 * After a 100 ms delay, posts a TimelineUpdate.Init carrying host.timelineEnabled() to the host's
 * playerReady holder.
 */
package editor.timeline

import kotlinx.coroutines.delay

internal suspend fun playerReadyCoroutine(viewModel: TimelineViewModelDelegate) {
    delay(100L)
    viewModel.host.playerReady().setValue(TimelineUpdate.Init(viewModel.host.timelineEnabled()))
}
