/*
 * Serves effect records from an in-memory cache filled by one fetch from the remote store, keeping
 * both the list and a map keyed by effect id. Lookups by id load the list on demand. Downloads and
 * output queries go straight to the remote store.
 */
package effects.data

import download.Downloader
import download.OutputStore
import download.Repository
import effects2.EffectId
import effects2.EffectInfo
import effects2.EffectSettings
import kotlinx.coroutines.CoroutineScope
import app.domain.Result2
import logging.Logger
import logging.LoggerFactory

class EffectsProviderImpl(
    private val remote: OutputStore,
    private val localSource: Downloader,
    private val scope: CoroutineScope
) : Repository {
    private var cachedEffects: List<EffectInfo>? = null

    private var effectsById: Map<EffectId, EffectInfo>? = null

    override suspend fun findById(effectId: String): EffectInfo? {
        log.debug { "getEffectInfo(): effectId=$effectId" }
        // Loading the list fills the map as a side effect, so the first lookup triggers the remote
        // fetch.
        if (effectsById == null) getAllRecords()
        return effectsById!![EffectId(effectId)]
    }

    override suspend fun getAllRecords(): List<EffectInfo>? {
        log.debug { "getEffects(): " }

        // Only the first call reaches the remote store; later calls return the cached list without
        // refreshing it.
        return cachedEffects ?: let {
            cachedEffects = remote.getAllRecords()
            // Keyed by effect id; when two effects share one, the later entry wins.
            effectsById = cachedEffects!!.associateBy { EffectId(it.id) }
            return@let cachedEffects
        }
    }

    override suspend fun download(effect: EffectInfo): Result2<EffectSettings> {
        return remote.download(effect)
    }

    override fun getDownloader(): Downloader = localSource

    override suspend fun getAllOutputs() = remote.getAllOutputs()

    companion object {
        private val log: Logger = LoggerFactory.getLogger(null)
    }
}
