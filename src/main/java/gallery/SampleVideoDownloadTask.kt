/*
 * Downloads a URL into a temporary file and then renames it to the target file, returning the
 * target's absolute path on success. Any exception along the way deletes the temporary file and
 * yields a Failure.
 */
package gallery

import app.domain.Result2
import java.io.File
import java.io.IOException

class SampleVideoDownloadTask(
    private val store: SampleVideoStoreDataSource,
    private val url: String,
    private val tempFile: File,
    private val targetFile: File
) {

    suspend fun run(): Result2<String> = try {
        val response = store.sampleRepository.downloadSample(url)

        if (response.isSuccessful) {
            (response.body() ?: throw IOException("empty response body")).byteStream().use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            // renameTo reports failure by returning false rather than throwing, so the result is
            // checked here.
            if (!tempFile.renameTo(targetFile)) throw IOException("failed to move the downloaded file")
        } else {
            // An unsuccessful response is turned into an exception so that it takes the same
            // cleanup path as other errors.
            throw IOException("download request was not successful")
        }

        Result2.Success(targetFile.absolutePath)
    } catch (ex: Exception) {
        try {
            tempFile.delete()
        } catch (ex: IOException) {
            // Cleanup failure is ignored.
        }
        Result2.Failure("failed to download a file", ex) as Result2<String>
    }
}
