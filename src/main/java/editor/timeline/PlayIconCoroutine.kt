/*
 * Feeds each host.volumeValue() emission to a PlayIconCollector, suspending while it collects.
 */
package editor.timeline

internal suspend fun playIconCoroutine(viewModel: TimelineViewModelDelegate) {
    viewModel.host.volumeValue()
        .collect(PlayIconCollector(viewModel))
}
