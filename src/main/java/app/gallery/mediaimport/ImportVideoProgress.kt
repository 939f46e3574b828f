/*
 * Receives the video import flow and writes it into the delegate's progress state. On Success it
 * requests garbage collection, launches cleanupImport, sets the bar to 95 and starts the VIDEO
 * import with encodeConfig cleared. Failure clears the editor files and reports a general error.
 */
package app.gallery.mediaimport

import app.domain.LoadState
import app.effects2.SourceType
import app.progress2.copy
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ImportVideoProgress(
    private val delegate: MediaImportDelegate
) : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        when (value) {
            is LoadState.Progress -> {
                delegate.state.progress.value?.let {
                    // A progress of 1.0 gives 94.05, so the bar stays below the 95 that Success
                    // sets.
                    delegate.state.progress.value = it.copy(progress = value.progress * 95f * 0.99f)
                }
            }

            is LoadState.Success -> {
                System.gc()
                // cleanupImport runs in its own coroutine, so it does not delay the import started
                // below; it is skipped when scope is null.
                delegate.scope?.launch { delegate.cleanupImport() }
                delegate.state.progress.value?.let {
                    delegate.state.progress.value = it.copy(progress = 95f)
                }
                delegate.collectInScope { delegate.encodeConfig = null; MediaImportDelegate.startImport(delegate, SourceType.VIDEO) }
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
