/*
 * Downloads one video ad, named by the video_id input, into the app's video_ads folder as a
 * background work item. doWork reads the id and calls prepareAndDownload, which builds the final
 * and temporary file paths and hands them to downloadVideoAd. That method streams the response
 * body into the temporary file, renames it to the final name and then sends a VideoAdDownloaded
 * event. Any exception deletes the temporary file, is rethrown and turns into a retry. A missing
 * id fails the work without retrying.
 */
package com.velbero.app.feature.ads.data

import analytics.Analytics
import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.Request
import api.RequestExecutor
import api.Response
import common.AppContextProvider
import config.AppConfig
import events.EventBatch
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.AnalyticsTracker
import tracking.VideoAdDownloaded

class DownloadVideoAdWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val requestExecutor: RequestExecutor<Response<*>>,
    private val appContextProvider: AppContextProvider,
    private val analytics: Analytics
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        val errorReporter = AppConfig.create()

        private suspend fun prepareAndDownload(worker: DownloadVideoAdWorker, id: String) {
            with(worker) {
                with(appContextProvider.context) {
                    val videoContextDir = File(filesDir, "video_ads")
                    if (!videoContextDir.exists()) {
                        videoContextDir.mkdirs()
                    }
                    // For id 123 this gives video_ads/123.mp4 and video_ads/temp-123 under
                    // filesDir.
                    val videoFile = File(videoContextDir, "$id.mp4")
                    val videoTempFile = File(videoContextDir, "temp-$id")
                    downloadVideoAd(id, videoFile, videoTempFile)
                }
            }
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val id = workerParams.inputData.getString("video_id")
        if (id == null) {
            return@withContext Result.failure()
        }
        // Failures in setting up the directory or in the download reach this catch, and the work
        // is retried.
        return@withContext try {
            prepareAndDownload(this@DownloadVideoAdWorker, id)
            Result.success()
        } catch (ex: Exception) {
            Result.retry()
        }
    }

    private suspend fun downloadVideoAd(id: String, videoFile: File, videoTempFile: File) {
        // All-digit ids use the legacy operation and the EN folder, so 123 gives .../EN/123.mp4.
        // Other ids, such as abc, use .../media/en/abc.mp4.
        val request = if (TextUtils.isDigitsOnly(id)) {
            Request("op_get_video_ad_legacy").also {
                it.params["VideoUrl"] = "https://static.exampleapp.example/EN/$id.mp4"
            }
        } else {
            Request("op_get_video_ad").also {
                it.params["VideoUrl"] = "https://static.exampleapp.example/media/en/$id.mp4"
            }
        }
        try {
            val response = requestExecutor.execute(request)
            when (val result = response.body) {
                is InputStream -> {
                    result.use { input ->
                        videoTempFile.outputStream().use { output ->
                            val buffer = ByteArray(4 * 1024) // buffer size
                            while (true) {
                                val byteCount = input.read(buffer)
                                // read returns a negative count at end of stream. Only byteCount
                                // bytes are written because the last read may fill just part of
                                // the buffer.
                                if (byteCount < 0) {
                                    break
                                }
                                output.write(buffer, 0, byteCount)
                            }
                        }
                    }
                }
            }
            // Writing under the temporary name and renaming afterwards means the .mp4 file appears
            // only after the copy has completed.
            if (!videoTempFile.renameTo(videoFile)) {
                throw IOException("Video file was not written")
            }
            (analytics as AnalyticsTracker).sink.send(EventBatch.of(VideoAdDownloaded(id)))
        } catch (ex: Exception) {
            try {
                videoTempFile.delete()
            } catch (ex2: IOException) {
                // a temporary file that cannot be removed is left in place
            }
            throw ex
        }
    }
}
