package app.observe

import app.gallery.SampleItem
import app.gallery.data.SampleListRepository
import app.media.MediaListItem

// The sample list and sample items as this package's suspend functions name them.

internal suspend fun SampleListRepository.load(): List<SampleItem> = getSampleMediaItems()

internal fun MediaListItem.SampleMediaItem.copy(uri: String?): MediaListItem.SampleMediaItem =
    MediaListItem.SampleMediaItem(id, uri, thumbUri, title, selected)

/**
 * The banner model with its samples replaced (expanded state kept), under the form the sample
 * loader writes it. The model has no loading flag of its own, so isLoading only marks the end of
 * loading at the call site.
 */
internal fun SampleMediaBannerModel.copy(isLoading: Boolean, sampleMedia: List<MediaListItem.SampleMediaItem>): SampleMediaBannerModel =
    SampleMediaBannerModel.copy(this, isLoading, sampleMedia, 1)
