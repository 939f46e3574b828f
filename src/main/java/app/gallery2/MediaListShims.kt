package app.gallery2

import app.effects2.MediaScope
import app.gallery.GalleryItem
import app.gallery.data.SampleListRepository
import app.media.MediaListItem

// The list entries and the page query as this package's delegate names them, over the Java
// list items and the media repository.

internal val CameraItem: MediaListItem get() = MediaListItem.CameraItem.INSTANCE

internal val BottomSpaceItem: MediaListItem get() = MediaListItem.BottomSpaceItem.INSTANCE

internal fun MediaItem(id: String, uri: String, duration: String, date: String, video: Boolean, selected: Boolean) =
    MediaListItem.MediaItem(id, uri, duration, date, video, selected)

internal fun MediaListItem.MediaItem.copy(selected: Boolean) =
    MediaListItem.MediaItem(id, uri, formattedDuration, formattedDate, isVideo, selected)

/** One page of an album's media: [thumbnailSize] items (-1: all), newest first. */
internal suspend fun SampleListRepository.loadItems(directoryId: Long, mimeTypes: MediaScope, thumbnailSize: Int, contentSize: Int): List<GalleryItem> =
    getMediaItems(directoryId, mimeTypes, 0, thumbnailSize)
