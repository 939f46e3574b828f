/*
 * Downloads the effect resource files named in the worker input that are not already stored, and
 * unpacks them into the effects resources directory. doWork decompresses the res_file bytes into a
 * list of names and drops names already in storage's directory. It fetches the remaining names in
 * one request, streams the body to a temporary zip named after res_id, unzips it and deletes the
 * zip. Response headers feed both the progress data and the output data built by buildResult. IO
 * failures ask WorkManager to retry, and runs are capped at three before a permanent failure.
 */
package com.velbero.app.feature.common.downloader.data

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.download2.EffectResourcesRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.download.data.DecompressResourcesCoroutine
import app.download.data.DownloadApi
import app.download.data.ResourceCompressorDeps
import app.download.data.SaveZipStreamCoroutine
import app.download.data.UnzipFileCoroutine
import app.download.data.ZipFileManager
import app.effects.VideoEffects
import app.logger.Logger2
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.IOException
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@OptIn(ExperimentalTime::class)
@HiltWorker
internal class DownloadEffectResourcesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted val params: WorkerParameters,
    private val storage: VideoEffects,
    private val downloader: DownloadApi,
    private val paths: ZipFileManager,
    private val resourceLoader: ResourceCompressorDeps,
) : CoroutineWorker(context, params) {

    private companion object {
        val logger = Logger2.createLogger()

        /**
         * Lazily captures the filename up to the next ';' or the end of the header, so
         * "attachment; filename=fx.zip; size=3" gives "fx.zip"; any quotes around the name are
         * kept.
         */
        val filenamePattern = "filename=(.*?)(;|$)".toRegex()
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so runs 0, 1 and 2 do the work, and the fourth run fails
        // with an error output instead of retrying.
        if (runAttemptCount > 2) {
            logger.w("runAttemptCount: $runAttemptCount")
            return Result.failure(
                Data.Builder().put("error", "max retry count has been reached").build()
            )
        }

        // Both inputs are required; these checks run outside the try, so a missing input is never
        // converted into a retry.
        val resId = requireNotNull(params.inputData.getString("res_id"))
        val resFile = requireNotNull(params.inputData.getByteArray("res_file"))

        // The res_file bytes are decompressed on the IO dispatcher into the list of resource names
        // to fetch.
        @Suppress("UNCHECKED_CAST")
        val resources = withContext(
            resourceLoader.dispatcherProvider.io,
            DecompressResourcesCoroutine(resFile, null) as suspend CoroutineScope.() -> List<String>
        )
        logger.d("downloading resources: $resources")

        // Filter existing resources
        val existing = storage.effectsResourcesDir.list()
        // When list() returns null or an empty array, every requested name is downloaded;
        // otherwise names matching an existing file name are skipped.
        val forDownloading =
            if (existing.isNullOrEmpty()) resources else resources.filterNot { it in existing }
        logger.v("logger.v: $forDownloading")

        // Nothing to download
        if (forDownloading.isEmpty()) {
            // When every name already exists, no request is made and no output data is set.
            return Result.success()
        }

        try {
            // The mark is taken before the request, so on success duration_ms also covers saving
            // and unzipping.
            val startMark = TimeSource.Monotonic.markNow()
            val response = downloader
                .fetchFiles(EffectResourcesRequest(resources = forDownloading))
            val apiResult = response.body()

            // Progress is published before the success check, so observers see header values even
            // for an error response.
            val contentLength = response.parseContentLength()
            val filename = response.parseFileName()
            setProgress(
                Data.Builder()
                    .put("content_length", contentLength)
                    .put("filename", filename)
                    .build()
            )

            // HTTP errors and empty bodies fail permanently, with the error body text in the
            // output data, unlike IO exceptions, which retry.
            if (!response.isSuccessful || apiResult == null) {
                val error = response.errorBody()?.string() ?: ""
                return Result.failure(response.buildResult(startMark, error))
            }

            // Output directory
            val outputDir = File(paths.effects.context.cacheDir, "effectsResources/temp")
            // Save input stream to file
            @Suppress("UNCHECKED_CAST")
            val zipFile = withContext(
                paths.dispatcherProvider.io,
                SaveZipStreamCoroutine(outputDir, "$resId.zip", apiResult.byteStream(), null) as suspend CoroutineScope.() -> File
            )

            // Extraction starts only after the zip is fully written; an exception here skips the
            // delete, so the zip is removed only after a successful unzip.
            @Suppress("UNCHECKED_CAST")
            withContext(
                paths.dispatcherProvider.io,
                UnzipFileCoroutine(paths.resolver.effectsResourcesDir, zipFile, paths, null) as suspend CoroutineScope.() -> Any?
            )

            zipFile.delete()

            return Result.success(response.buildResult(startMark, ""))
        } catch (e: IOException) {
            logger.e("io exception, id: $id", e)
            return Result.retry()
        }
    }

    /**
     * Builds the output Data shared by the success and failure paths: the HTTP code, the length
     * and filename from the headers, the milliseconds elapsed since responseTime, and the error
     * text, which is empty on success.
     */
    private fun Response<ResponseBody>.buildResult(
        responseTime: TimeMark,
        error: String?,
    ) = Data.Builder().apply {
        put("response_code", raw().code)
        put("content_length", parseContentLength())
        put("filename", parseFileName())
        put("duration_ms", responseTime.elapsedNow().inWholeMilliseconds)
        put("error", error)
    }.build()

    /**
     * Returns 0 when Content-Length is missing or is not a number.
     */
    private fun Response<*>.parseContentLength(): Long {
        val contentLength = raw().headers["Content-Length"]

        return contentLength?.toLongOrNull() ?: 0
    }

    /**
     * Returns an empty string when Content-Disposition is missing or has no filename parameter.
     */
    private fun Response<*>.parseFileName(): String {
        val fileName = raw().headers["Content-Disposition"]?.let { contentDisposition ->
            filenamePattern.find(contentDisposition)?.groupValues?.get(1) ?: ""
        }

        return fileName ?: ""
    }
}
