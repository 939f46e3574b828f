/*
 * Downloads, as one zip, any requested neural-net model files not already in the models directory,
 * then unpacks that zip there. Dependencies are injected in init, so they are set before doWork
 * runs. The zip is written to a temporary directory, with progress reported when the response
 * gives its size. After unzipping, the temporary directory is deleted. An unsuccessful response or
 * a null body gives Failure.
 */
package com.velbero.sdk.vochieffects.nn.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.neuralnet.FilesService
import app.neuralnet.NNModelResourcesRequest
import app.resources.AppDirs
import app.resources.ZipUnpacker
import injection.AppInjection
import logging.Logger
import logging.LoggerFactory
import java.io.File
import javax.inject.Inject

class NNDownloadWorker(
    context: Context,
    val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(null)

        private const val MAX_RETRY_COUNT = 3
        private const val KEY_PROGRESS = "key_progress"
    }

    @Inject
    lateinit var fileFetcher: FilesService

    @Inject
    lateinit var downloader: ZipUnpacker

    @Inject
    lateinit var appPaths: AppDirs

    init {
        AppInjection.instance.component.inject(this)
    }

    private object StartLog : (() -> String) {
        override fun invoke(): String {
            return "doWork(): start"
        }
    }

    override suspend fun doWork(): Result {
        LOG.d(StartLog)

        // WorkManager counts runAttemptCount from 0, so attempts 0 to 3 run and the attempt with
        // count 4 fails at once.
        if (runAttemptCount > MAX_RETRY_COUNT) {
            LOG.d { "doWork(): retry cancelled. runAttemptCount=$runAttemptCount, MAX_RETRY_COUNT: $MAX_RETRY_COUNT" }
            return Result.Failure()
        }

        // The input must hold a String array under "param_files". If it is missing or of another
        // type, requireNotNull throws IllegalArgumentException.
        val files = requireNotNull(workerParams.inputData.keyValueMap["param_files"] as? Array<out String>).asList()
        LOG.d { "doWork() id=$id, files=$files" }

        // Skip files that are already present in the models directory.
        val dir = appPaths.nnModelsDir()
        // If the directory listing is null or empty, every requested file is fetched. Otherwise,
        // names already present are dropped: requesting [a, b] with [a] on disk fetches only [b].
        val filesToDownload = dir.list()?.takeIf {
            it.isNotEmpty()
        }?.let { alreadyDownloadedFiles ->
            files.filterNot {
                it in alreadyDownloadedFiles
            }
        } ?: files

        // When all files are already present, no network request is made.
        if (filesToDownload.isEmpty()) {
            return Result.Success()
        }

        val request = NNModelResourcesRequest(filesToDownload)
        val response = fileFetcher.fetchFiles(request)
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
            // A missing or non-numeric content-length gives null, which selects the plain save
            // without progress.
            val contentLength = runCatching {
                response.raw().headers["content-length"]?.toLong()
            }.getOrNull()

            val tempDir = File(downloader.dirs.context.filesDir, "nnModels/temp")
            // The worker's id gives each work request its own zip name inside the shared temp
            // directory.
            val fileName = this.id.toString() + ".zip"
            LOG.d { "doWork(): save zip stream of totalContentSize=$contentLength" }
            val zipFile = if (contentLength == null) {
                downloader.saveFile(tempDir, fileName, responseBody.byteStream())
            } else {
                // Each progress callback publishes the value as a Float under KEY_PROGRESS.
                downloader.saveStreamWithProgress(
                    tempDir,
                    fileName,
                    responseBody.byteStream(), contentLength
                ) { progress ->
                    setProgressAsync(workDataOf(KEY_PROGRESS to progress.toFloat()))
                }
            }

            downloader.unzipFile(downloader.dirs.nnModelsDir, zipFile)


            LOG.d {
                "doWork(): unzip done, " +
                        "nnModels dir content: ${downloader.dirs.nnModelsDir.list()?.joinToString()}"
            }
            // The temp directory is removed only after unzipping has returned.
            File(downloader.dirs.context.filesDir, "nnModels/temp").deleteRecursively()

            return Result.Success()
        } else {
            return Result.Failure()
        }
    }

}
