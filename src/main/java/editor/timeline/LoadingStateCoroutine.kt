/*
 * Feeds each viewModel.loadingState value to a LoadingStateCollector, suspending while it
 * collects.
 */
package editor.timeline

internal suspend fun loadingStateCoroutine(viewModel: TimelineViewModelDelegate) {
    viewModel.loadingState
        .collect(LoadingStateCollector(viewModel))
}
