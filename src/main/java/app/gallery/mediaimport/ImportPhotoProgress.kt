/*
 * Receives the photo encoding flow and maps each LoadState onto the delegate's progress state.
 * Progress values are scaled into the bar, and Success starts the IMG2VIDEO import through
 * collectInScope. Failure clears the editor files, nulls the progress and raises a general
 * import-failed event.
 */
package app.gallery.mediaimport

import app.domain.LoadState
import app.effects2.SourceType
import app.progress2.copy
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ImportPhotoProgress(
    private val initialProgress: Float,
    private val delegate: MediaImportDelegate
) : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        when (value) {
            is LoadState.Progress -> {
                // Encoding fills the range after the initial progress, up to 95%
                val percentage = 90f * value.progress + initialProgress
                // With initialProgress 5, a progress of 0.5 gives 50 and a progress of 1.0 gives
                // 95.
                delegate.state.progress.value?.let {
                    delegate.state.progress.value = it.copy(progress = percentage)
                }
            }

            is LoadState.Success -> {
                delegate.collectInScope { MediaImportDelegate.startImport(delegate, SourceType.IMG2VIDEO) }
            }

            is LoadState.Failure -> {
                delegate.reporter.clearEditorFiles()
                delegate.state.progress.value?.let {
                    delegate.state.progress.value = it.copy(progress = null)
                }
                delegate.state.events.value =
                    MediaImportEvent.ShowImportFailed(MediaGalleryViewModel.ErrorKind.GENERAL)
            }
        }
    }
}
