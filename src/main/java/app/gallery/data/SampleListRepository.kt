package app.gallery.data

import app.effects2.MediaScope
import app.gallery.GalleryItem
import app.gallery.MediaDirectory
import app.gallery.SampleItem

/**
 * The device's media as the gallery reads it: one page of items of an album (0 = every album),
 * the albums holding media of a scope, and the sample videos.
 */
interface SampleListRepository {
    suspend fun getMediaItems(albumId: Long, type: MediaScope, offset: Int, limit: Int): List<GalleryItem>

    suspend fun getMediaDirectories(type: MediaScope): List<MediaDirectory>

    suspend fun getSampleMediaItems(): List<SampleItem>
}
