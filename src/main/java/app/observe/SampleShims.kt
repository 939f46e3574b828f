package app.observe

import app.gallery.SampleItem
import app.gallery.data.SampleListRepository
import app.media.MediaListItem

// The sample list and sample items as this package's suspend functions name them.

internal suspend fun SampleListRepository.load(): List<SampleItem> = getSampleMediaItems()

internal fun MediaListItem.SampleMediaItem.copy(uri: String?): MediaListItem.SampleMediaItem =
    MediaListItem.SampleMediaItem(id, uri, thumbUri, title, selected)
