/*
 * Adapts a Downloader repository to the DownloadManager2 interface and turns its download results
 * into analytics events. observeStates maps each repository (id, result) pair to a coarser
 * DownloadState, and enqueueAll and enqueue convert request and priority types before forwarding
 * them. A second collection of the repository's state flow starts at construction in ioScope and
 * runs until that scope is cancelled. It hands each result to a DownloadReporter kept per request
 * id. That reporter emits the needed and started events at most once per id, while the succeed and
 * failed events are tracked on every terminal result.
 */
package app.download.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.download.event.ResourceDownloadFailedEvent
import app.download.event.ResourceDownloadNeededEvent
import app.download.event.ResourceDownloadStartedEvent
import app.download.event.ResourceDownloadSucceedEvent
import app.download2.ConnectionTypes
import app.download2.DownloadManager2
import app.download2.DownloadManager2.DownloadRequest
import app.download2.DownloadManager2.DownloadState
import app.download2.DownloadManager2.Priority
import app.download2.KeyRegistry
import app.feature.support.NetworkStateMonitor
import app.logger.Logger2
import download.Downloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DownloadResourcesInteractorImpl(
    private val repository: Downloader,
    connectivity: NetworkStateMonitor,
    connectionTypes: ConnectionTypes,
    settings: KeyRegistry,
    ioScope: CoroutineScope,
) : DownloadManager2 {

    /**
     * Built with the cold map operator, so each collector of observeStates runs its own collection
     * of repository.observeState() through this mapping, log line included.
     */
    private val states: Flow<Pair<String, DownloadState>> =
        repository.observeState().map { (id, state) ->
            logger.d { "observeStates() state: $state; id: $id" }
            // The wrapped id is reduced to its string value. For example, a Completed result for
            // an id becomes (that id's value, COMPLETED).
            id.value to state.toStatus()
        }

    /**
     * Keyed by the request id string and filled lazily by the collector in init. Entries are never
     * removed, so an id's once-only flags last as long as this interactor.
     */
    private val reporters = HashMap<String, DownloadReporter>()

    /** The repository, read by CommandRunner to look up a request's current state. */
    @JvmField
    val downloader: Downloader = repository

    /**
     * Collected independently of states, so events are tracked even if nobody ever calls
     * observeStates.
     */
    init {
        //Downloading analytics.
        repository.observeState().onEach { (id, status) ->
            val reporter = reporters.getOrPut(id.value) { DownloadReporter(connectionTypes, settings, connectivity) }
            when (status) {
                is Downloader.DownloadResult.Completed -> {
                    // A Completed result can be the first one seen for an id. In that case the
                    // needed event and a forced started event, with the completed file's name and
                    // size and 0 progress, are sent first so the success event is preceded by
                    // both. If either was already sent earlier, the call returns false and nothing
                    // is sent.
                    if (reporter.reportQueued(status.request)) {
                        logger.d { "reported download needed: ${status.request.id}" }
                    }
                    if (reporter.reportProgress(
                            Downloader.DownloadProgress(status.data.fileSizeKb, status.data.fileName, 0f),
                            status.request,
                            isForced = true
                        )
                    ) {
                        logger.d { "reported download started: ${status.request.id}" }
                    }
                    with(status) {
                        val taskId = request.id
                        // Not guarded by any flag, so a repeated Completed result for the same id
                        // tracks another success event. The category repeats the id, and
                        // isMidjourney is true when settings contains the id.
                        reporter.sink.track(
                            ResourceDownloadSucceedEvent(
                                id = taskId,
                                category = taskId,
                                isMidjourney = settings.contains(taskId),
                                fileName = data.fileName,
                                fileSize = data.fileSizeKb,
                                connectionType = reporter.currentNetworkType(),
                                cached = request.isPreset,
                                downloadTime = data.durationMs,
                                httpStatus = data.responseCode,
                            )
                        )
                    }
                }

                is Downloader.DownloadResult.Failed -> {
                    // Carries the same fields as the success event plus the error message, and is
                    // likewise sent on every Failed result.
                    with(status) {
                        val taskId = request.id
                        reporter.sink.track(
                            ResourceDownloadFailedEvent(
                                id = taskId,
                                category = taskId,
                                isMidjourney = settings.contains(taskId),
                                fileName = data.fileName,
                                fileSize = data.fileSizeKb,
                                connectionType = reporter.currentNetworkType(),
                                cached = request.isPreset,
                                downloadTime = data.durationMs,
                                httpStatus = data.responseCode,
                                //Only for failed.
                                errorMessage = data.errorMessage,
                            )
                        )
                    }
                }

                is Downloader.DownloadResult.Downloading -> {
                    // The needed event is sent before any started event. Progress is not forced
                    // here, so a Downloading result whose progress equals EMPTY sends only the
                    // needed event. A later result with real progress then sends the started
                    // event.
                    if (reporter.reportQueued(status.request)) {
                        logger.d { "reported download needed: ${status.request.id}" }
                    }
                    reporter.reportProgress(status.data, status.request, isForced = false)
                }

                is Downloader.DownloadResult.Idle -> {
                    //Do nothing.
                }

                is Downloader.DownloadResult.Queued -> {
                    // The returned flag is ignored. A Queued result only ever triggers the needed
                    // event.
                    reporter.reportQueued(status.request)
                }
            }
        }.launchIn(scope = ioScope)
    }

    override fun observeStates(): Flow<Pair<String, DownloadState>> {
        // Returns the same mapped flow instance on every call.
        return states
    }

    override suspend fun enqueueAll(requests: List<DownloadManager2.DownloadRequest>) {
        // The whole list goes to the repository in one call, without any priority.
        repository.enqueue(requests.map { it.toRequest() })
    }

    override suspend fun enqueue(request: DownloadManager2.DownloadRequest, priority: DownloadManager2.Priority) {
        // Both arguments are converted and passed to the repository's setPriority. The
        // repository's enqueue is not called on this path.
        repository.setPriority(request.toRequest(), priority.toPriority())
    }

    /**
     * Idle, and any result type not listed, maps to NONE through the else branch.
     */
    fun Downloader.DownloadResult.toStatus(): DownloadManager2.DownloadState {
        return when (this) {
            is Downloader.DownloadResult.Completed -> DownloadState.COMPLETED
            is Downloader.DownloadResult.Downloading -> DownloadState.DOWNLOADING
            is Downloader.DownloadResult.Failed -> DownloadState.FAILED
            is Downloader.DownloadResult.Queued -> DownloadState.QUEUED
            else -> DownloadManager2.DownloadState.NONE
        }
    }

    private fun DownloadRequest.toRequest(): Downloader.DownloadRequest {
        // Copies id, resources and isPreset positionally, so the argument order must match
        // Downloader.DownloadRequest's constructor.
        return Downloader.DownloadRequest(
            id,
            resources,
            isPreset,
        )
    }

    private fun Priority.toPriority(): Downloader.Priority {
        // This when has no else, so adding a Priority value stops compilation until it is mapped
        // here.
        return when (this) {
            Priority.NORMAL -> Downloader.Priority.NORMAL
            Priority.HIGH -> Downloader.Priority.HIGH
        }
    }

    /**
     * The sink is the ConnectionTypes object, whose track call receives every event. Settings
     * supplies the isMidjourney flag, and connectivity supplies the network type.
     */
    private class DownloadReporter(
        val sink: ConnectionTypes,
        private val settings: KeyRegistry,
        private val connectivity: NetworkStateMonitor,
    ) {
        /**
         * These flags belong to one request id (the interactor keeps a reporter per id) and are never reset
         * here, so each event type is emitted at most once per request id.
         */
        private var downloadingReported = false
        /**
         * downloadingReported guards the needed event, and progressReported guards the started
         * event.
         */
        private var progressReported = false

        /**
         * The network is read again on each call, so every event records the connection at the
         * moment it is tracked.
         */
        fun currentNetworkType(): ConnectionTypes.ConnectionType {
            return when {
                // Offline is checked first, so NO_CONNECTION wins regardless of the transports.
                !connectivity.isOnline() -> {
                    ConnectionTypes.ConnectionType.NO_CONNECTION
                }

                (connectivity.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .let { manager -> manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } }
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        ?: false -> {
                    // Used only when the active network's capabilities include the WiFi transport.
                    // A missing active network or missing capabilities counts as false.
                    ConnectionTypes.ConnectionType.WIFI
                }

                else -> {
                    // Any other online case lands here, including no active network or a non-WiFi
                    // transport such as ethernet.
                    ConnectionTypes.ConnectionType.CELLULAR
                }
            }
        }

        /**
         * Returns true only on the first call for this reporter, which is the call that tracks the
         * needed event. Every later call returns false without tracking anything.
         */
        fun reportQueued(request: Downloader.DownloadRequest): Boolean {
            if (downloadingReported.not()) {
                with(request) {
                    val taskId = id
                    sink.track(
                        ResourceDownloadNeededEvent(
                            id = taskId,
                            category = taskId,
                            isMidjourney = settings.contains(taskId),
                            connectionType = currentNetworkType(),
                            cached = isPreset,
                        )
                    )
                }
                downloadingReported = true
                return true
            } else {
                return false
            }
        }

        fun reportProgress(
            progress: Downloader.DownloadProgress,
            request: Downloader.DownloadRequest,
            isForced: Boolean,
        ): Boolean {
            // Sends only if nothing has been reported yet and the progress is either forced or
            // differs from EMPTY under equals. For example, an unforced EMPTY progress is skipped,
            // while a forced one is sent.
            if (progressReported.not() && (isForced || progress != Downloader.DownloadProgress.EMPTY)) {
                with(request) {
                    val taskId = id
                    sink.track(
                        ResourceDownloadStartedEvent(
                            id = taskId,
                            category = taskId,
                            isMidjourney = settings.contains(taskId),
                            fileName = progress.fileName,
                            fileSize = progress.fileSizeKb,
                            connectionType = currentNetworkType(),
                            cached = isPreset,
                        )
                    )
                }
                // Set after tracking, so every later call returns false, whether forced or not.
                progressReported = true
                return true
            } else {
                return false
            }
        }
    }

    private companion object {
        /**
         * One logger shared by all interactor instances.
         */
        val logger = Logger2.create()
    }
}
