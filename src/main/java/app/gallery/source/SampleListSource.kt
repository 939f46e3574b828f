package app.gallery.source

import app.effects2.MediaScope
import app.gallery.MediaDirectory
import app.gallery.data.SampleListRepository

/**
 * The album list the gallery's pickers show, read from the device's media.
 */
class SampleListSource(private val repository: SampleListRepository) {

    suspend fun load(scope: MediaScope): List<MediaDirectory> = repository.getMediaDirectories(scope)

    /** Reads the albums of [mediaScope] ahead, so the picker finds them cached. */
    suspend fun preload(mediaScope: MediaScope) {
        load(mediaScope)
    }
}
