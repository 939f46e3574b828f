package app.gallery.data

import app.domain.Result2

/**
 * The gallery's work on media files: a sample video is downloaded into the app's sample videos
 * directory and its local path returned.
 */
interface MediaInteractor {
    suspend fun download(sampleId: String): Result2<String>
}
