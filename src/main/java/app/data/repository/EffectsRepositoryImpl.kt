/*
 * Loads effect collections and single effects from the data source, maps them into domain models
 * with the mapper, and narrows them by media type. Each query builds a set of allowed MediaType
 * values from its source type and passes it to getCollections or getEffects; both of these end in
 * filterByCategories. The unscoped calls allow every value. updateSetting instead downloads the
 * settings for one effect on the computation dispatcher and maps the payload back. The
 * hide-non-prod flag is read fresh on every call and passed along.
 */
package app.data.repository

import app.domain.CoroutineDispatcherProvider
import app.domain.Result2
import app.effects2.CollectionInfo
import app.effects2.EffectCollection
import app.effects2.copy
import app.effects2.EffectId
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.SourceType
import app.logger.Logger2
import app.settings.DebugSettings2
import com.velbero.jni.Effect
import download.Repository
import kotlinx.coroutines.withContext
import mapping.EffectsMapper
import repository.ItemRepository
import settings.LocalizedSettings
import config3.AppEnvironment

private val logger = Logger2.createFromCaller()

class EffectsRepositoryImpl(
    private val settings: DebugSettings2,
    private val ioDispatcher: CoroutineDispatcherProvider,
    private val keyFilter: LocalizedSettings,
    private val dataSource: Repository,
    private val mapper: EffectsMapper
) : ItemRepository {
    // Every MediaType is allowed here, so only the debug, Vulkan and thumbnail rules remove
    // anything.
    override suspend fun getAllItems(): List<EffectCollection> {
        logger.d("EffectsRepositoryImpl")
        return (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
            getCollections(effectDebug, *EffectInfo.MediaType.values())
        }
    }

    override suspend fun getItemsFor(sourceType: SourceType): List<EffectCollection> {
        logger.d("EffectsRepositoryImpl")
        // ALL is in both branches, so effects aimed at every media type show up for either source;
        // VIDEO adds video-only effects and IMG2VIDEO adds photo-only ones.
        return when (sourceType) {
            SourceType.VIDEO -> (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
                getCollections(effectDebug, EffectInfo.MediaType.ALL, EffectInfo.MediaType.VIDEO)
            }
            SourceType.IMG2VIDEO -> (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
                getCollections(effectDebug, EffectInfo.MediaType.ALL, EffectInfo.MediaType.PHOTO)
            }
        }
    }

    override suspend fun getSettings(): List<EffectInfo> {
        logger.d("EffectsRepositoryImpl")
        return (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
            getEffects(effectDebug, *EffectInfo.MediaType.values())
        }
    }

    // The request comes from the mapper, and the download runs on the computation dispatcher. A
    // failure is rebuilt with the same message and error so that it can be returned as a Result2
    // of EffectSettings.
    override suspend fun updateSetting(effectInfo: EffectInfo): Result2<EffectSettings> =
        withContext(ioDispatcher.computation) {
            logger.d("updateSetting()")
            when (val result = dataSource.download(mapper.toRequest(effectInfo))) {
                is Result2.Success -> {
                    // The cast throws if the downloaded payload is any type other than the
                    // SDK's EffectSettings.
                    val data = result.data as effects2.EffectSettings
                    Result2.Success(mapper.toModel(data))
                }
                is Result2.Failure -> @Suppress("UNCHECKED_CAST") (Result2.Failure(
                    result.message,
                    result.error
                ) as Result2<EffectSettings>)
                else -> throw NoWhenBranchMatchedException()
            }
        }

    override suspend fun getSettingsFor(sourceType: SourceType): List<EffectInfo> {
        logger.d("EffectsRepositoryImpl")
        return when (sourceType) {
            SourceType.VIDEO -> (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
                getEffects(effectDebug, EffectInfo.MediaType.ALL, EffectInfo.MediaType.VIDEO)
            }
            SourceType.IMG2VIDEO -> (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
                getEffects(effectDebug, EffectInfo.MediaType.ALL, EffectInfo.MediaType.PHOTO)
            }
        }
    }

    // Only reports effects whose setting keys are unknown; the list itself is returned unchanged
    override fun sortSettings(list: List<EffectInfo>): List<EffectInfo> {
        list.filter { effectInfo ->
            val unknownKeys =
                effectInfo.settingsInfo.settingKeys.values.filter { keyFilter.getSettingId(it) == 0 }
            // A key counts as unknown when getSettingId returns 0. For example, keys a and b where
            // only b maps to 0 would log [b].
            if (unknownKeys.isNotEmpty()) {
                logger.debug { "Effect has unknown setting keys: $unknownKeys" }
            }
            unknownKeys.isNotEmpty()
        }
        return list
    }

    override suspend fun findSetting(id: String): EffectInfo? {
        // Returns null when the source finds no record for the id; otherwise the record is mapped
        // to an EffectInfo.
        return dataSource.findById(id)?.let { mapper.toModel(it) }
    }

    // A model is kept only when it is not debugOnly, its target is in categories, and, if it is a
    // Vulkan effect, Vulkan is available when this runs. For example, a PHOTO target is dropped
    // when categories are ALL and VIDEO.
    private fun filterByCategories(
        collection: Collection<EffectInfo>,
        vararg categories: EffectInfo.MediaType
    ): List<EffectInfo> = collection.filter { model ->
        !model.debugOnly && (!model.isVulkanEffect || Effect.isVulkanAvailable()) && model.target in categories
    }

    private suspend fun getCollections(
        effectDebug: Boolean,
        vararg categories: EffectInfo.MediaType
    ): List<EffectCollection> {

        // The thumbnail check runs on the raw outputs before mapping, and each skipped collection
        // is logged by id.
        val allItems = dataSource.getAllOutputs()
        val withoutAnyThumbnails = allItems.filter { it.collection.thumbnail == null }
        val skipped = mutableListOf<effects.model.EffectCollection>()
        skipped.addAll(withoutAnyThumbnails)
        if (skipped.isNotEmpty()) {
            withoutAnyThumbnails.forEach { logger.debug { "Collection ${it.collection.id} has no thumbnail" } }
        }
        // Collections without a thumbnail are left out
        return allItems.subtract(skipped.toSet())
            .toList().map { mapper.toModel(it) }.map {
                // subtract returns a set, so an output that appears twice in allItems comes
                // through once. Each collection's effects are then narrowed by category, and a
                // collection left with no effects is dropped.
                it.copy(effects = filterByCategories(
                    it.effects,
                    *categories
                ))
            }.filter { it.effects.isNotEmpty() }
    }

    private suspend fun getEffects(
        effectDebug: Boolean,
        vararg categories: EffectInfo.MediaType
    ): List<EffectInfo> {
        // Unlike getCollections, there is no thumbnail check here: every record is mapped and only
        // the category filter applies.
        val list =
            dataSource.getAllRecords().map { record -> mapper.toModel(record) }
        return filterByCategories(list, *categories)
    }
}
