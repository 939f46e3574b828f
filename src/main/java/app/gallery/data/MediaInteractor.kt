package app.gallery.data

import android.graphics.Bitmap
import android.net.Uri
import app.domain.LoadState
import app.domain.Result2
import kotlinx.coroutines.flow.Flow

/**
 * The gallery's work on media files: a sample video is downloaded into the app's sample videos
 * directory and its local path returned; a camera photo's uri is kept for its import.
 */
interface MediaInteractor {
    suspend fun download(sampleId: String): Result2<String>

    /** Where the camera writes a photo (made on first read), kept for the photo's import. */
    var capturedUri: Uri?

    /**
     * Writes the chosen video into the editor's original target file through the transcoder:
     * Progress (0..1) while it runs, then Success.
     */
    fun videoProgress(uri: String): Flow<LoadState<*>>

    /**
     * Encodes [bitmap] as a still video of [durationUs] into the editor's original target file:
     * Progress (0..1) per encoded frame, then Success; an encoder's failure as Failure.
     */
    fun encodeProgress(bitmap: Bitmap, durationUs: Long): Flow<LoadState<*>>

    /** Writes the original target's audio track to the original audio file; false when it has none. */
    suspend fun extractAudioTrack(): Boolean
}
