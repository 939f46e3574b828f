/*
 * Feeds each timelineEnabledFlow value to a PlayingStateCollector, suspending while it collects.
 */
package editor.timeline

internal suspend fun timelineStateCoroutine(viewModel: TimelineViewModelDelegate) {
    viewModel.timelineEnabledFlow
        .collect(PlayingStateCollector(viewModel))
}
