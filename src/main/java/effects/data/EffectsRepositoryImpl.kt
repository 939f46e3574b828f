package effects.data

import com.velbero.jni.Effect
import com.velbero.sdk.debug.DebugSettings
import debug.DebugSettingsProvider
import download.OutputStore
import effects.model.EffectCollection
import effects2.EffectId
import effects2.EffectInfo
import effects2.EffectSettings
import kotlinx.coroutines.withContext
import logging.LoggerFactory
import result.Output
import util.CollectionUtils

class EffectsRepositoryImpl(
    private val remote: RemoteSource,
    private val cache: CacheHolder,
    appComponent: AppComponent,
    private val settingsCache: SettingsCache,
    private val config: EffectsConfig,
    debugSettingsProvider: DebugSettingsProvider,
) : OutputStore {

    private val debugSettings: DebugSettings = debugSettingsProvider.currentSettings()

    override suspend fun getOutputs(): List<EffectCollection> {
        logger.debug { "getAllCollections()" }
        // Passing every target value means no effect is excluded by target.
        return getCollections(*EffectInfo.EffectTarget.values())
    }

    override suspend fun download(effect: EffectInfo): Output<EffectSettings> {
        logger.debug { "getEffectSettings(): effect=$effect" }
        return try {
            val effectId = EffectId(effect.effectValue)
            // A loaded result is stored only after the job returns, so a failed load is not cached
            // and the next call retries it.
            val settings = settingsCache.cacheEntries[effectId] ?: run {
                withContext(config.coroutineConfig.dispatcher) {
                    ObtainEffectSettingsJob(
                        effect = effect,
                        config = config,
                    ).invoke()
                }.also { loaded -> settingsCache.cacheEntries[effectId] = loaded }
            }

            Output.Success(settings)
        } catch (e: Exception) {
            // Any exception from the lookup or the load job is returned as a Failure instead of
            // being thrown.
            Output.Failure("failed to get settings", e)
        }
    }

    private suspend fun ensureCachedCollections(
        cachedEffects: Map<EffectId, EffectInfo>,
    ) {
        val cachedCollections = cache.collectionsView
        // The remote read runs only when the cache is empty, so an empty remote result is read
        // again on every call.
        if (cachedCollections.isNotEmpty()) {
            return
        }

        val dbCollections = withContext(remote.coroutineConfig.dispatcher) {
            ReadCollectionsCoroutine(
                remote = remote,
            ).invoke()
        }

        val effectIds = dbCollections.flatMap { collection -> collection.effectIds }
        val invalidEffectIds = effectIds.filter { effectId -> cachedEffects[effectId] == null }
        val collectionsWithoutEffects = dbCollections.filter { collection ->
            collection.effectIds.isEmpty()
        }

        // Unknown effect ids are only logged here and stay in their collections; they are skipped
        // when collections are built.
        if (collectionsWithoutEffects.isNotEmpty() || invalidEffectIds.isNotEmpty()) {
            collectionsWithoutEffects.forEach { collection ->
                logger.warn(CollectionWithoutEffectsMessage(collection))
            }
            invalidEffectIds.forEach { effectId ->
                logger.warn(InvalidEffectsMessage(effectId.value))
            }
        }

        // Only collections that contain at least one effect are cached
        val remainingCollections = dbCollections.toMutableSet()
        CollectionUtils.difference(
            collectionsWithoutEffects.toSet(),
            remainingCollections,
        ).also { toRemove ->
            remainingCollections.removeAll(toRemove)
        }

        cache.apply {
            collections.clear()
            collections.addAll(remainingCollections.toList())
        }
    }

    private suspend fun ensureCachedEffects() {
        if (cache.effectsByKeyView.isNotEmpty()) {
            return
        }
        val dbEffects = withContext(remote.coroutineConfig.dispatcher) {
            ReadEffectsCoroutine(
                remote = remote,
            ).invoke()
        }.filterNot { it.debugOnly }

        cache.apply {
            effectsByKey.clear()
            effectsByKey.putAll(dbEffects.associateBy { EffectId(it.effectValue) })
        }
    }

    private suspend fun getCollections(
        vararg target: EffectInfo.EffectTarget,
    ): List<EffectCollection> {
        // Effects are cached first because the collection check below looks up each collection's
        // effect ids in the cached effects.
        ensureCachedEffects()
        ensureCachedCollections(cache.effectsByKeyView)

        // Ids with no cached effect are dropped through mapNotNull rather than failing.
        return cache.collectionsView.map { collection ->
            val effects = collection.effectIds.mapNotNull { effectId ->
                cache.effectsByKeyView[EffectId(effectId.value)]
            }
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

    private suspend fun getEffects(target: Array<EffectInfo.EffectTarget>): List<EffectInfo> {
        ensureCachedEffects()
        return cache.effectsByKeyView.values.filterNot { effect ->
            effect.debugOnly
        }.filter { effect ->
            target.contains(effect.target)
        }
    }

    override suspend fun getAllRecords(): List<EffectInfo> {
        return getEffects(arrayOf(
            EffectInfo.EffectTarget.ALL,
            EffectInfo.EffectTarget.PHOTO,
            EffectInfo.EffectTarget.VIDEO,
        ))
    }

    companion object {

        private val logger = LoggerFactory.getLoggerByTag(null)
    }
}
