/*
 * Builds one download request for each effect that has resources and passes them all to the
 * download manager in a single enqueue call. Effects come from the item repository's collections
 * and are taken round-robin across those collections. Each request carries the effect id, its
 * resources and false.
 */
package app.download2

import app.effects2.copy
import app.effects2.EffectCollection
import app.effects2.EffectInfo
import app.logger.Logger2
import repository.ItemRepository

class DownloadAllResourcesUseCase(
    private val downloader: DownloadManager2,
    private val resourceRepository: ItemRepository,
) : download.DownloadUseCase {

    override suspend fun downloadAllResources() = invoke()

    suspend operator fun invoke() {
        logger.log { "DownloadAllResourcesUseCase called" }

        val requestsQueue = prepareRequestsQueue()
        downloader.enqueueAll(requestsQueue)

    }

    // Interleaves effects: the first effect of every collection, then the second of every collection, and so on
    private suspend fun prepareEffectsQueue(): List<EffectInfo> {
        val queue = mutableListOf<EffectInfo>()

        val collections: List<EffectCollection> = resourceRepository.getAllItems()
            .map {
                // Effects with no resources are removed here, and the filter below then drops any
                // collection left with no effects.
                it.copy(
                    effects = it.effects.filter { it.resources.isNotEmpty() }
                )
            }
            .filter { it.effects.isNotEmpty() }

        var i = 0
        while (true) {
            // Collections with 3, 1 and 2 effects give A0 B0 C0, then A1 C1, then A2. At i = 3
            // nothing remains and the loop ends.
            val filteredCollections = collections.filter { it.effects.size > i }

            if (filteredCollections.isEmpty()) {
                break
            }

            filteredCollections.forEach {
                it.effects
                    .getOrNull(i)
                    ?.also {
                        queue += it
                    }
            }

            i++
        }

        return queue
    }

    private suspend fun prepareRequestsQueue(): List<DownloadManager2.DownloadRequest> {
        val effectsQueue = prepareEffectsQueue()

        return effectsQueue
            .map {
                DownloadManager2.DownloadRequest(
                    it.effectId,
                    it.resources,
                    false,
                )
            }
    }

    companion object {
        private val logger = Logger2.createFromCaller()
    }
}
