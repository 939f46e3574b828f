/*
 * A WorkManager coroutine worker fetches a set of effect resource files as one zip archive and
 * unpacks it into the effects resources directory. Its input holds a byte array, which
 * ResourceDecompressorJob turns into a list of file names, and an id. Names already on disk are
 * dropped, the rest are requested in one call, streamed to a temporary zip named after the id,
 * unzipped and deleted. Progress is published while streaming when Content-Length is known. An
 * IOException asks WorkManager to retry, up to a run-attempt cap.
 */
package com.velbero.sdk.vochieffects.effects.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import effects.data.EffectResourcesRequest
import effects.data.EffectsApi
import effects.data.ResourceCompressor
import effects.data.ResourceDecompressorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.LoggerFactory
import okhttp3.ResponseBody
import app.resources.AppDirs
import app.resources.ZipUnpacker
import retrofit2.Response
import sdk.EffectsSdk
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.TimeMark
import kotlin.time.TimeSource

internal class DownloadEffectDataWorker(
    context: Context,
    private val workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {

        private val logger = LoggerFactory.create(null)

        /**
         * Lives in the companion, so every instance of this worker shares the same limit of three
         * concurrently running tasks.
         */
        private val ioDispatcher = Dispatchers.IO.limitedParallelism(3)

        /**
         * Captures the text after "filename=" up to the first semicolon or the end, so
         * "attachment; filename=a.zip; x=1" yields "a.zip"; any quotes stay in the result.
         */
        private val fileNamePattern = "filename=(.*?)(;|$)".toRegex()

        private const val PARAM_FILES = "param_files"
        private const val PARAM_ID = "param_id"
        private const val MAX_RETRY_COUNT = 2
        private const val ZIP_EXTENSION = "zip"

        private const val RESPONSE_CODE = "response_code"
        private const val CONTENT_LENGTH = "content_length"
        private const val FILENAME = "filename"
        private const val DURATION_MS = "duration_ms"
        private const val KEY_PROGRESS = "key_progress"
        private const val ERROR = "error"
    }

    @Inject
    lateinit var workerScope: ResourceCompressor

    @Inject
    lateinit var storage: AppDirs

    @Inject
    lateinit var fileManager: ZipUnpacker

    @Inject
    lateinit var httpClient: EffectsApi

    /**
     * Injection runs in the constructor, so every lateinit field is set before doWork reads it.
     */
    init {
        EffectsSdk.impl.appComponent.inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {

            // runAttemptCount starts at 0, so with a cap of 2 the attempts numbered 0, 1 and 2 run
            // and attempt 3 fails without work.
            if (runAttemptCount > MAX_RETRY_COUNT) {
                logger.debug {
                    "doWork() retry cancelled. runAttemptCount: $runAttemptCount, MAX_RETRY_COUNT: $MAX_RETRY_COUNT"
                }
                return@withContext Result.failure(workDataOf("error" to "max retry count has been reached"))
            }

            // A missing key throws IllegalArgumentException, which the IOException handler below
            // does not catch.
            val bytes = requireNotNull(workerParameters.inputData.getByteArray(PARAM_FILES))
            // Runs the decoding job on the data source's dispatcher, cast to a suspend block
            // returning the list of names.
            val files =
                @Suppress("UNCHECKED_CAST")
                withContext(workerScope.dataSource.dispatcher, ResourceDecompressorJob(bytes, null) as suspend CoroutineScope.() -> List<String>)
            val item = requireNotNull(workerParameters.inputData.getString(PARAM_ID))

            logger.debug { "doWork() id=$item, files=$files" }

            // Skip files that are already present in the resources directory
            val filesToDownload =
                storage.effectsResourcesDir().list()?.takeIf { it.isNotEmpty() }
                    ?.let { existingFiles -> files.filter { !existingFiles.contains(it) } }
                    ?: files

            // When the directory listing is null or empty, every requested name is kept; otherwise
            // a name is dropped only on an exact match with an existing entry.
            logger.debug { "doWork(): filesToDownload: $filesToDownload" }

            // Nothing missing means success with no output data and no network call.
            if (filesToDownload.isEmpty()) return@withContext Result.success()

            // Only IOException leads to a retry; the CancellationException from ensureNotCancelled
            // passes through this handler.
            try {
                ensureNotCancelled()

                val perfLog = TimeSource.Monotonic.markNow()
                // execute() blocks the thread, which runs on the limited IO dispatcher.
                val response = httpClient.getFiles(EffectResourcesRequest(filesToDownload)).execute()
                val body = response.body()
                var result: Result
                // A non-2xx code or empty body fails without retry, carrying the error body text
                // in the output.
                if (!response.isSuccessful || body == null) {
                    result =
                        Result.failure(buildResultData(response, perfLog, response.errorBody()?.string().orEmpty()))
                } else {
                    val contentLength = getContentLength(response)
                    val tempDir = File(fileManager.dirs.context.filesDir, "effectsResources/temp")
                    // For id "abc" the temporary file is "abc.zip" under effectsResources/temp.
                    val fileName = "$item.$ZIP_EXTENSION"
                    ensureNotCancelled()
                    setProgressAsync(buildProgressData(response, 0f))
                    // Without a known content length no progress can be reported
                    val file = if (contentLength <= 0L) {
                        fileManager.saveFileWithoutProgress(
                            dir = tempDir,
                            fileName = fileName,
                            inputStream = body.byteStream()
                        )
                    } else {
                        // The action gets each progress value, publishes it and throws if the work
                        // was stopped, which aborts the save.
                        fileManager.saveFile(
                            dir = tempDir,
                            fileName = fileName,
                            inputStream = body.byteStream(),
                            contentLength = contentLength,
                            action = {
                                setProgressAsync(
                                    buildProgressData(
                                        response, it
                                    )
                                )
                                ensureNotCancelled()
                            }
                        )
                    }
                    // The archive is unpacked before the temporary zip is deleted.
                    fileManager.unzipFile(fileManager.dirs.effectsResourcesDir(), file = file)
                    file.delete()
                    result = Result.success(buildResultData(response, perfLog, ""))
                }
                result
            } catch (ex: IOException) {
                logger.error(ex) { "doWork()" }
                return@withContext Result.retry()
            }
        }
    }

    /**
     * isStopped is set by WorkManager when the work is cancelled or its constraints are no longer
     * met.
     */
    private fun CoroutineScope.ensureNotCancelled() {
        if (isStopped || !isActive) {
            logger.info { "work stopped" }
            throw CancellationException("work stopped")
        }
    }

    /**
     * Output data for both success and failure; success passes an empty error string.
     */
    private fun buildResultData(
        response: Response<ResponseBody>,
        perfLog: TimeMark,
        error: String?
    ) =
        workDataOf(
            RESPONSE_CODE to response.code(),
            CONTENT_LENGTH to getContentLength(response),
            FILENAME to getFileName(response),
            DURATION_MS to perfLog.elapsedNow().inWholeMilliseconds,
            ERROR to error
        )

    private fun buildProgressData(response: Response<ResponseBody>, progress: Float) = workDataOf(
        CONTENT_LENGTH to getContentLength(response),
        FILENAME to getFileName(response),
        KEY_PROGRESS to progress
    )

    /**
     * Returns an empty string when the header is absent or the pattern does not match.
     */
    private fun getFileName(response: Response<*>) =
        response.headers().get("Content-Disposition")
            ?.let { header ->
                fileNamePattern.find(header)
                    ?.groupValues?.get(1)
                    .orEmpty()
            }.orEmpty()

    /**
     * A missing or non-numeric header gives 0, which picks the save path without progress.
     */
    private fun getContentLength(response: Response<*>): Long =
        runCatching { response.headers().get("Content-Length")?.toLongOrNull() }.getOrNull() ?: 0L
}
