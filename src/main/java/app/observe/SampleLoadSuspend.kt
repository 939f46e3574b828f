/*
 * Wraps each loaded album entry in a SampleMediaItem with its flag set to false, then stores the
 * list and clears loading, unless the state is null.
 */
package app.observe

import app.media.MediaListItem

internal suspend fun AlbumViewModel.loadSampleMedia() {
    val sampleMedia =
      albumSource
        .load()
        .map {
          MediaListItem.SampleMediaItem(
            it.itemId,
            it.uri,
            it.thumbUri,
            it.title,
            false,
          )
        }
    mutableState.value?.let {
      mutableState.value = it.copy(isLoading = false, sampleMedia = sampleMedia)
    }
  }
