/*
 * Renders the filtered range to a fixed file in the editor directory and follows the returned
 * state flow. Success hands that file to copyToGallery, while progress and failure states only
 * update a progress indicator the host is already showing.
 */
package app.editor

import app.domain.LoadState
import app.effects2.FilterName
import app.effects2.FilterSetting
import app.progress.ProgressModel
import java.io.File

suspend fun SaveVideoViewModelDelegate.saveVideoResult(filterName: FilterName, start: Float, end: Float, settings: Map<String, FilterSetting>) {
  // Every save uses this same file name inside the editor directory.
  val outputPath = File(storage.getEditorDir(), "temp_edited_target.mp4")
  saveGateway.saveVideo(outputPath, filterName, start, settings, end).collect { state ->
    when (state) {
      is LoadState.Success -> copyToGallery(outputPath.absolutePath)
      is LoadState.Progress -> host.progress.value?.let { host.progress.value = ProgressModel(state.progress) }
      is LoadState.Failure -> host.progress.value?.let { host.progress.value = ProgressModel(null) }
    }
  }
}
