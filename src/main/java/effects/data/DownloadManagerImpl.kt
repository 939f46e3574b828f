/*
 * Keeps an in-memory queue of download requests and hands each one to WorkManager as a unique
 * one-time job that runs DownloadEffectDataWorker. setPriority first runs a check on the
 * configured dispatcher and drops the request when it reports that every resource is already
 * downloaded; otherwise it puts the request at the head or tail of the queue. A high-priority
 * change cancels all tagged download work and re-enqueues the whole queue in order, while a normal
 * one enqueues just that request. Each job's WorkInfo is observed by a ResultObserver, which maps
 * work states to download results, stores the latest result per request and emits it on a shared
 * flow; finished or failed requests leave the queue.
 */
package effects.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.resources.AppDirs
import com.velbero.sdk.vochieffects.effects.data.DownloadEffectDataWorker
import config.SdkConfig
import download.Downloader
import effects2.EffectId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import logging.LoggerFactory
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

internal class DownloadManagerImpl (
    private val workManager: WorkManager,
    private val resourceStore: ResourceCompressor,
    @JvmField val settings: AppDirs,
    private val timeProvider: SdkConfig
) : Downloader {
    /**
     * The order of this deque is the order in which work is resubmitted after a high-priority
     * change; entries are removed only when their work reaches SUCCEEDED or FAILED.
     */
    private val pendingRequests = ArrayDeque<Downloader.DownloadRequest>()
    /**
     * Holds the latest result written by ResultObserver; a request with no entry reads as Idle.
     */
    private val states = HashMap<Downloader.DownloadRequest, Downloader.DownloadResult>()
    /**
     * There is no replay, so a new collector sees only later updates; when the 64 buffer slots are
     * full, tryEmit returns false and that update is lost.
     */
    private val mutableStateUpdates = MutableSharedFlow<Pair<EffectId, Downloader.DownloadResult>>(0, 64)
    private val stateUpdates = mutableStateUpdates

    /**
     * Every request goes in at NORMAL priority, so each new one joins the tail and starts its own
     * work, unless it is skipped or already queued.
     */
    override suspend fun enqueue(requests: List<Downloader.DownloadRequest>) {
        log.debug { "scheduleDownloads() requests=$requests" }
        requests.forEach {
            setPriority(it, Downloader.Priority.NORMAL)
        }
    }

    override suspend fun setPriority(request: Downloader.DownloadRequest, priority: Downloader.Priority) {
        log.debug { "scheduleDownload(): request=$request, priority=$priority" }
        @Suppress("UNCHECKED_CAST")
        val skip = withContext(timeProvider.dispatcher, AllResourcesDownloadedCheck(this, request, null) as suspend CoroutineScope.() -> Boolean)
        if (skip) {
            log.info { "scheduleDownload(): skip scheduling because all resources have been already downloaded, request=$request" }
            return
        }
        // A queued request is never added twice. HIGH moves it to the head only if it is not
        // Downloading, and NORMAL leaves it alone. For example, with [A, B] and B Queued, HIGH for
        // B gives [B, A] and resubmits B, then A.
        if (pendingRequests.contains(request)) {
            log.debug { "request $request is already added" }
            when (priority) {
                Downloader.Priority.HIGH -> {
                    // moving request to the head to escalate its priority
                    val currentState = states[request] ?: Downloader.DownloadResult.Idle.instance
                    if (currentState !is Downloader.DownloadResult.Downloading) {
                        pendingRequests.remove(request)
                        pendingRequests.addFirst(request)
                        notifyQueueChanged(request, true)
                    }
                }
                else -> {}
            }
            return
        }
        when (priority) {
            Downloader.Priority.HIGH -> pendingRequests.addFirst(request)
            Downloader.Priority.NORMAL -> pendingRequests.addLast(request)
        }
        // Only HIGH triggers the cancel-and-resubmit path; NORMAL submits just this request.
        notifyQueueChanged(request, priority == Downloader.Priority.HIGH)
    }

    private suspend fun enqueueDownloadRequest(request: Downloader.DownloadRequest) {
        log.debug { "enqueueDownloadRequest $request" }

        // The resources are packed into one value that the worker reads as param_files.
        val files = resourceStore.compressResources(request.resources)

        val data = workDataOf(
            "param_id" to request.id,
            "param_files" to files
        )

        val work = OneTimeWorkRequestBuilder<DownloadEffectDataWorker>()
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .addTag(TAG_EFFECTS_DOWNLOADING)
            .build()

        val workName = "download_resources:${request.id}"

        // The unique name per id with REPLACE means that submitting the same id again cancels its
        // earlier job.
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, Collections.singletonList(work))

        val workInfoLiveData = workManager.getWorkInfoByIdLiveData(work.id)
        // observeForever is not bound to a lifecycle; the observer removes itself only on
        // CANCELLED, SUCCEEDED or FAILED.
        workInfoLiveData.observeForever(
            ResultObserver(
                workInfoLiveData,
                request
            )
        )
    }

    private suspend fun enqueueDownloadRequests(requests: List<Downloader.DownloadRequest>) {
        log.debug { "enqueueDownloadRequests $requests" }

        requests.forEach { enqueueDownloadRequest(it) }
    }

    private suspend fun notifyQueueChanged(request: Downloader.DownloadRequest, highPriority: Boolean) {
        log.debug { "notifyQueueChanged $request, $highPriority" }

        // Cancelling by tag also stops running jobs, whose observers then detach on CANCELLED;
        // resubmitting from the head submits the promoted request first.
        if (highPriority){
            workManager.cancelAllWorkByTag(TAG_EFFECTS_DOWNLOADING)
            enqueueDownloadRequests(pendingRequests)
        }else{
            enqueueDownloadRequest(request)
        }
    }

    override fun observeState(): Flow<Pair<EffectId, Downloader.DownloadResult>> {
        return stateUpdates
    }

    override fun getState(request: Downloader.DownloadRequest): Downloader.DownloadResult {
        return states[request] ?: Downloader.DownloadResult.Idle.instance
    }

    companion object {
        private const val TAG_EFFECTS_DOWNLOADING = "work:download_effects_data"

        private val log = LoggerFactory.get(null)

        /**
         * Bytes are turned into whole kilobytes by integer division, so 5000 becomes 4; missing
         * keys give 0 or an empty string.
         */
        private fun buildResult(data: Data) =
            Downloader.DownloadOutput(
                data.getInt("response_code", 0),
                data.getLong("content_length", 0) / 1024,
                data.getString("filename") ?: "",
                data.getLong("duration_ms", 0),
                data.getString("error") ?: ""
            )
    }

    internal inner class ResultObserver(
        private val liveData: LiveData<WorkInfo>,
        private val request: Downloader.DownloadRequest
    ) : Observer<WorkInfo?> {

        /**
         * CANCELLED, BLOCKED and a null value publish nothing, so getState keeps the previous
         * result.
         */
        override fun onChanged(value: WorkInfo?) {
            var state: Downloader.DownloadResult? = null
            if (value != null) {
                when (value.state) {
                    WorkInfo.State.CANCELLED -> {
                        liveData.removeObserver(this)
                    }
                    WorkInfo.State.RUNNING -> {
                        val progress = value.progress
                        val info = Downloader.DownloadProgress(
                            progress.getLong("content_length", 0) / 1024,
                            progress.getString("filename") ?: "",
                            progress.getKeyValueMap()["key_progress"] as? Float? ?: 0f
                        )
                        state = Downloader.DownloadResult.Downloading(info, request)
                    }
                    WorkInfo.State.ENQUEUED -> {
                        state = Downloader.DownloadResult.Queued(request)
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        // A terminal state takes the request off the queue and stops observing
                        // before the final result is published.
                        pendingRequests.remove(request)
                        liveData.removeObserver(this)
                        state =
                            Downloader.DownloadResult.Completed(
                                buildResult(
                                    value.outputData
                                ), request
                            )
                    }
                    WorkInfo.State.FAILED -> {
                        pendingRequests.remove(request)
                        liveData.removeObserver(this)
                        state =
                            Downloader.DownloadResult.Failed(
                                buildResult(
                                    value.outputData
                                ), request
                            )
                    }
                    else -> {}
                }
            }
            if (state != null) {
                // The result is stored before it is emitted, so getState returns it even if the
                // flow drops the update.
                states[request] = state
                mutableStateUpdates.tryEmit(EffectId(request.id) to state)
            }
        }
    }
}
