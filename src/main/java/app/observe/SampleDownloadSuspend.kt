/*
 * Downloads a sample media item and shows its status through the repository's progress state. On
 * success, the selected sample gets the downloaded URI and an import is requested. On failure,
 * progress is cleared and a general import-failure event is raised.
 */
package app.observe

import app.domain.Result2
import app.gallery.mediaimport.GalleryEvent
import app.gallery.mediaimport.MediaImportEvent
import app.media.MediaListItem
import app.progress2.copy
import app.ui.base.UiText
import com.velbero.app.R
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun AlbumViewModel.downloadSampleMedia(sampleId: String, scope: CoroutineScope) {
    val progress = repository.progress
    progress.value?.let {
      progress.value = it.copy(
        progress = 0f,
        message = UiText.Resource(R.string.downloading),
      )
    }
    val result = mediaSource.download(sampleId)
    progress.value?.let {
      progress.value = it.copy(
        progress = 0f,
        message = UiText.Empty.instance,
      )
    }
    // Checked after the download so that a cancelled scope applies neither the new URI nor the
    // failure event.
    scope.ensureActive()

    when (result) {
      is Result2.Success -> {
        val selected =
          repository.selectedMedia.value
        // If the selection is no longer a sample item, the downloaded result is dropped and no
        // event is sent.
        if (selected is MediaListItem.SampleMediaItem) {
          repository.selectedMedia.value =
            selected.copy(uri = result.data)
          repository.galleryEvents.value =
            GalleryEvent.ImportVideo(result.data)
        }
      }

      is Result2.Failure -> {
        progress.value?.let {
          progress.value = it.copy(
            progress = null
          )
        }
        repository.events.value = MediaImportEvent.ShowImportFailed(MediaGalleryViewModel.ErrorKind.GENERAL)
      }
    }
  }
