/*
 * Downloads missing effect resources in the background and unpacks them into the effects
 * directory. The request id and resource names come from the worker's input data. Names already in
 * the effects directory are filtered out. The rest are requested from the API in one call. A
 * successful response body is written to a zip in a temporary cache folder on the IO dispatcher,
 * then extracted into the effects directory. The zip is then deleted. A failed response or null
 * body asks WorkManager to retry, and the attempt counter limits how many retries happen.
 */
package com.velbero.app.downloader.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velbero.app.downloader.domain.EffectResourcesRequest
import common.FileStorage
import effects.EffectResourcesApi
import effects.EffectResourcesHolder
import java.io.File
import kotlinx.coroutines.withContext
import logging.Logger

class DownloadEffectResourcesWorker(
    context: Context,
    private val workerParams: WorkerParameters,
    private val storage: FileStorage,
    private val resourcesDownloader: EffectResourcesApi,
    private val effectsHolder: EffectResourcesHolder,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so runs 0, 1 and 2 do the work and the fourth run fails for
        // good.
        if (runAttemptCount > 2) {
            logger.e { "too many attempts to download effect resources" }
            return Result.failure()
        }

        // requireNotNull throws IllegalArgumentException when the id is missing, which fails the
        // worker.
        val requestId = requireNotNull(workerParams.inputData.getString(RES_ID))
        @Suppress("UNCHECKED_CAST")
        val resources = requireNotNull(workerParams.inputData.keyValueMap[RES_FILE] as? Array<String>).asList()

        logger.d {
            "start requesting resources for request id $requestId: ${
                resources.joinToString(
                    separator = "\n",
                    limit = 10
                )
            }"
        }

        val effectsResourcesDirectory = storage.effectsResourcesDir()
        val effectsDirList = effectsResourcesDirectory.list()
        // Skip resources that are already present in the effects directory
        val downloadResources: List<String> = if (effectsDirList.isNullOrEmpty()) {
            resources
        } else {
            resources.filterNot { effectsDirList.contains(it) }
        }

        // For example, a request for [a, b] when both already exist ends here with no network
        // call.
        if (downloadResources.isEmpty()) return Result.success()

        val response = resourcesDownloader.downloadResources(EffectResourcesRequest(downloadResources))

        val body = response.body()
        return if (response.isSuccessful && body != null) {
            val temporaryCache = File(effectsHolder.storage.context.cacheDir, TEMP_DIR)
            val stream = body.byteStream()
            // The zip is named after the request id, so separate requests do not overwrite each
            // other's files.
            val zipFile = withContext(effectsHolder.dispatchers.io) {
                temporaryCache.writeZip("$requestId.zip", stream)
            }

            val effectsDirectory = effectsHolder.storage.effectsResourcesDir()
            withContext(effectsHolder.dispatchers.io) {
                effectsDirectory.extractZip(zipFile)
            }
            // This delete runs only after extraction returns, so a throw during extraction leaves
            // the zip in the cache.
            zipFile.delete()

            Result.success()
        } else {
            // This one retry path covers both a non-2xx response and a missing body.
            Result.retry()
        }
    }

    companion object {
        private const val RES_ID = "res_id"
        private const val RES_FILE = "res_file"
        private const val TEMP_DIR = "effectsResources/temp"

        private val logger = Logger.create()
    }
}
