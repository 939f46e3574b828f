/*
 * Reports a preset's resource download to a channel-backed flow as load states. It fetches the
 * resource URLs, enqueues a high-priority download keyed by the preset name, and launches a
 * collector that turns this preset's state updates into Success, Failure or Progress.
 */
package app.feed

import app.domain.LoadState
import app.download2.DownloadManager2.DownloadRequest
import app.download2.DownloadManager2.DownloadState
import app.download2.DownloadManager2.Priority
import app.effects2.PresetInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DownloadPresetResourcesCoroutine(private val useCase: DownloadPresetResourcesUseCase, private val request: PresetInfo) {

    suspend operator fun invoke(scope: ProducerScope<LoadState<PresetInfo>>) {
        val resources = useCase.fetchResources(request)

        // With no resources there is nothing to download, so success is sent at once and
        // awaitClose is skipped.
        if (resources.isEmpty()) {
            scope.send(LoadState.Success(request))
            scope.close()
            return
        }

        val downloadRequest = DownloadRequest(
            id = request.name,
            resourceUrls = resources,
            waitForWifi = true
        )

        useCase.configStore.enqueue(downloadRequest, Priority.HIGH)

        // Launched as a child so the producer can reach awaitClose while states stream in;
        // COMPLETED or FAILED closes the channel and ends it.
        scope.launch {
            useCase.configStore.observeStates()
                .collect(CompletedDownloadFilter(object : FlowCollector<Pair<String, DownloadState>> {
                    override suspend fun emit(value: Pair<String, DownloadState>) {
                        // Every state other than COMPLETED or FAILED reports progress as 0f, so no
                        // real fraction is computed.
                        when (value.second) {
                            DownloadState.COMPLETED -> {
                                scope.send(LoadState.Success(request))
                                scope.close()
                            }

                            DownloadState.FAILED -> {
                                scope.send(LoadState.Failure("Unable to download resources", null) as LoadState<PresetInfo>)
                                scope.close()
                            }

                            else -> scope.send(LoadState.Progress(0f) as LoadState<PresetInfo>)
                        }
                    }
                }, request))
        }

        scope.awaitClose()
    }
}
