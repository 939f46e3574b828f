package app.gallery.data

import android.content.Context
import app.domain.CoroutineDispatcherProvider
import app.domain.Result2
import app.effects.VideoEffects
import gallery.SampleVideoDownloadTask
import gallery.SampleVideoStoreDataSource
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Downloads a sample video as "<sampleId>.mp4" into the sample videos directory, where
 * SampleVideoQuery finds it; the bytes go to a temporary file first.
 */
class MediaInteractorImpl(
    private val context: Context,
    private val sampleStore: SampleVideoStoreDataSource,
    private val fileStore: VideoEffects,
    private val dispatchers: CoroutineDispatcherProvider,
) : MediaInteractor {

    override suspend fun download(sampleId: String): Result2<String> = withContext(dispatchers.io) {
        val directory = fileStore.getSampleVideosDir()
        directory.mkdirs()
        SampleVideoDownloadTask(
            sampleStore,
            sampleId,
            File(directory, "$sampleId.mp4.tmp"),
            File(directory, "$sampleId.mp4"),
        ).run()
    }
}
