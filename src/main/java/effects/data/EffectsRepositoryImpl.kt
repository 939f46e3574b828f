/*
 * Serves effect collections, individual effects and per-effect settings by loading each once on a
 * background dispatcher and keeping it in in-memory caches. Collection reads run through
 * getCollections, which must fill the effect map before the collection list because collection
 * checks look up effect ids in that map. Each list is read only while its cache is empty, so later
 * calls reuse cached data until something else clears it. Settings are cached per EffectId when
 * loaded, and any loading failure is returned as a Result2.Failure instead of being thrown.
 */
package effects.data

import com.velbero.jni.Effect
import app.domain.Result2
import app.logger.Logger2
import com.velbero.sdk.debug.DebugSettings
import debug.DebugSettingsProvider
import download.OutputStore
import effects.model.CollectionInfo
import effects.model.EffectCollection
import effects2.EffectId
import effects2.EffectInfo
import effects2.EffectSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class EffectsRepositoryImpl(
    private val remote: EffectsDataSourceDeps,
    private val cache: EffectsStore,
    appComponent: EffectSettingsResources,
    private val settingsCache: EffectSettingsCache,
    private val config: EffectSettingsDataSource,
    debugSettingsProvider: DebugSettingsProvider,
) : OutputStore {

    private val debugSettings: DebugSettings = debugSettingsProvider.currentSettings()

    override suspend fun getOutputs(): List<EffectCollection> {
        logger.debug { "getAllCollections()" }
        // Passing every Target value means no effect is dropped for its target; debug-only,
        // unsupported Vulkan effects and empty collections are still removed.
        return getCollections(*EffectInfo.Target.values())
    }

    override suspend fun download(effect: EffectInfo): Result2<EffectSettings> {
        logger.debug { "getEffectSettings(): effect=$effect" }
        return try {
            val effectId = EffectId(effect.effectValue)
            // Only successful loads are stored, so a failed load is retried on the next call for
            // the same effect.
            val settings = settingsCache.cacheEntries[effectId] ?: run {
                @Suppress("UNCHECKED_CAST")
                withContext(
                    config.resourceStore.dispatcher,
                    ObtainEffectSettingsJob(effect, config, null) as suspend CoroutineScope.() -> EffectSettings
                ).also { loaded -> settingsCache.cacheEntries[effectId] = loaded }
            }

            Result2.Success(settings)
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            (Result2.Failure("failed to get settings", e) as Result2<EffectSettings>)
        }
    }

    private suspend fun ensureCachedCollections(
        cachedEffects: Map<EffectId, EffectInfo>,
    ) {
        val cachedCollections = cache.collectionsView
        // A non-empty cache skips the read; if every collection read is empty, nothing gets cached
        // and the next call reads again.
        if (cachedCollections.isNotEmpty()) {
            return
        }

        @Suppress("UNCHECKED_CAST")
        val dbCollections = withContext(
            remote.config.dispatcher,
            ReadCollectionsCoroutine(remote, null) as suspend CoroutineScope.() -> List<CollectionInfo>
        )

        val effectIds = dbCollections.flatMap { collection -> collection.effectIds }
        // Ids missing from the effect map include debug-only effects, because those were filtered
        // out before caching.
        val invalidEffectIds = effectIds.filter { effectId -> cachedEffects[effectId] == null }
        val collectionsWithoutEffects = dbCollections.filter { collection ->
            collection.effectIds.isEmpty()
        }

        // These cases are only logged; collections with unknown ids are kept, and getCollections
        // later skips those ids through mapNotNull.
        if (collectionsWithoutEffects.isNotEmpty() || invalidEffectIds.isNotEmpty()) {
            collectionsWithoutEffects.forEach { collection ->
                @Suppress("UNCHECKED_CAST")
                logger.w(CollectionWithoutEffectsMessage(collection) as () -> String)
            }
            invalidEffectIds.forEach { effectId ->
                @Suppress("UNCHECKED_CAST")
                logger.w(InvalidEffectsMessage(effectId.value) as () -> String)
            }
        }

        // Only collections that contain at least one effect are cached
        val remainingCollections = dbCollections.toMutableSet()
        // Example: from collections A=[x], B=[], only B is removed, so the cache ends up holding
        // just A.
        collectionsWithoutEffects.toSet().intersect(
            remainingCollections,
        ).also { toRemove ->
            remainingCollections.removeAll(toRemove)
        }

        cache.apply {
            // Clearing before adding replaces the cached list instead of appending to it.
            collections.clear()
            collections.addAll(remainingCollections.toList())
        }
    }

    private suspend fun ensureCachedEffects() {
        if (cache.effectsByKeyView.isNotEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val dbEffects = withContext(
            remote.config.dispatcher,
            ReadEffectsCoroutine(remote, null) as suspend CoroutineScope.() -> List<EffectInfo>
        ).filterNot { it.debugOnly }

        cache.apply {
            effectsByKey.clear()
            // When two effects share an effectValue, associateBy keeps the one that comes later in
            // the list.
            effectsByKey.putAll(dbEffects.associateBy { EffectId(it.effectValue) })
        }
    }

    private suspend fun getCollections(
        vararg target: EffectInfo.Target,
    ): List<EffectCollection> {
        ensureCachedEffects()
        // This must run after ensureCachedEffects, because the invalid-id check reads the effect
        // map.
        ensureCachedCollections(cache.effectsByKeyView)

        return cache.collectionsView.map { collection ->
            val effects = collection.effectIds.mapNotNull { effectId ->
                cache.effectsByKeyView[EffectId(effectId.value)]
            }
            // Example: ids [a, b] with a VIDEO, b a Vulkan effect where Vulkan is unavailable, and
            // target PHOTO leaves no effects, so the last step drops the collection.
            EffectCollection(
                collection = collection,
                effects = effects,
            )
        }.map { collection ->
            EffectCollection(
                collection = collection.collection,
                effects = collection.effects.filterNot { effect ->
                    effect.debugOnly || (effect.isVulkanEffect && !Effect.isVulkanAvailable())
                }.filter { effect ->
                    target.contains(effect.target)
                },
            )
        }.filterNot { collection -> collection.effects.isEmpty() }
    }

    /**
     * Unlike getCollections, this filter does not check Vulkan availability.
     */
    private suspend fun getEffects(target: Array<EffectInfo.Target>): List<EffectInfo> {
        ensureCachedEffects()
        return cache.effectsByKeyView.values.filterNot { effect ->
            effect.debugOnly
        }.filter { effect ->
            target.contains(effect.target)
        }
    }

    override suspend fun getAllRecords(): List<EffectInfo> {
        return getEffects(arrayOf(
            EffectInfo.Target.ALL,
            EffectInfo.Target.PHOTO,
            EffectInfo.Target.VIDEO,
        ))
    }

    companion object {

        private val logger = Logger2.createFromCaller()
    }
}
