package app.data.repository

import app.domain.CoroutineDispatcherProvider
import app.domain.Result
import app.domain.Result2
import app.effects2.CollectionInfo
import app.effects2.EffectCollection
import app.effects2.EffectId
import app.effects2.EffectInfo
import app.effects2.EffectSettings
import app.effects2.Setting
import app.effects2.SourceType
import app.logger.Logger2
import app.mask2.DataMapper
import app.settings.DebugSettings2
import com.velbero.jni.Effect
import config3.AppEnvironment
import download.Repository
import kotlinx.coroutines.withContext
import repository.ItemRepository
import settings.LocalizedSettings

private val logger = Logger2.createFromCaller()

class EffectsRepositoryImpl(
    private val settings: AppEnvironment,
    private val ioDispatcher: CoroutineDispatcherProvider,
    private val keyFilter: LocalizedSettings,
    private val dataSource: Repository,
    private val mapper: DataMapper
) : ItemRepository {
    // Asks for every media type, so only thumbnail, debug and Vulkan rules narrow the result.
    override suspend fun getAllItems(): List<EffectCollection> {
        logger.debug()
        // The cast throws ClassCastException unless the environment is a DebugSettings2, and the
        // same holds in every public getter that reads isHideNonProdEffects.
        return (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
            getCollections(effectDebug, *EffectInfo.MediaType.values())
        }
    }

    override suspend fun getItemsFor(sourceType: SourceType): List<EffectCollection> {
        logger.debug()
        return when (sourceType) {
            // Video sources take effects targeted at ALL or VIDEO.
            SourceType.VIDEO -> (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
                getCollections(effectDebug, EffectInfo.MediaType.ALL, EffectInfo.MediaType.VIDEO)
            }
            // IMG2VIDEO sources take effects targeted at ALL or PHOTO, since the input is a still
            // image.
            SourceType.IMG2VIDEO -> (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
                getCollections(effectDebug, EffectInfo.MediaType.ALL, EffectInfo.MediaType.PHOTO)
            }
        }
    }

    override suspend fun getSettings(): List<EffectInfo> {
        logger.debug()
        return (settings as DebugSettings2).isHideNonProdEffects.let { effectDebug ->
            getEffects(effectDebug, EffectInfo.MediaType.ALL)
        }
    }

    // Runs on the computation dispatcher, so callers may invoke it from the main thread.
    override suspend fun getEffectSettings(effect: EffectInfo): Result<EffectSettings> =
        withContext(ioDispatcher.computation) {
            logger.debug()
            when (val result = dataSource.download(mapper.toRequest(effect))) {
                is Result2.Success -> {
                    // The cast throws if the downloaded payload is any type other than
                    // EffectSettings2.
                    val data = result.data as EffectSettings2
                    val settings = EffectSettings(
                        data.effectId,
                        data.settings.map { record ->
                            when (record) {
                                is SettingRecord.Toggle -> Setting.Toggle(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order, record.defaultValue
                                )
                                is SettingRecord.Button -> Setting.Button(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order
                                )
                                is SettingRecord.Slider -> Setting.Slider(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order, record.defaultValue, record.minValue, record.maxValue
                                )
                                is SettingRecord.Color -> Setting.Color(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order, record.defaultValue
                                )
                                is SettingRecord.Choice -> Setting.Choice(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order, record.defaultValue, record.options
                                )
                                is SettingRecord.Text -> Setting.Text(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order, record.defaultValue
                                )
                                is SettingRecord.Label -> Setting.Label(
                                    record.id, record.key, record.title, record.description, record.group,
                                    record.order
                                )
                            }
                        }
                    )
                    Result.Success(settings)
                }
                is Result2.Failure -> Result.Failure(
                    result.message,
                    result.error
                )
            }
        }

    override suspend fun getSettingsFor(sourceType: SourceType): List<EffectInfo> {
        logger.debug()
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
            if (unknownKeys.isNotEmpty()) {
                logger.debug { "Effect has unknown setting keys: $unknownKeys" }
            }
            unknownKeys.isNotEmpty()
        }
        return list
    }

    override suspend fun getEffect(id: EffectId): EffectInfo? {
        // Returns null when no record has this id.
        return dataSource.findById(id)?.let(mapper::toModel)
    }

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

        fun EffectRecord.mapToEffectCollection(): EffectCollection {
            return EffectCollection(
                collectionInfo = CollectionInfo(
                    collection.id,
                    collection.thumbnail,
                    collection.effectIds.map { EffectId(it.value) }),
                effects = effects.map { mapper.toModel(it) })
        }

        // Collections whose thumbnail is null are logged and then removed.
        val allItems = dataSource.getAllOutputs()
        val withoutAnyThumbnails = allItems.filter { it.collection.thumbnail == null }
        val skipped = mutableListOf<EffectRecord>()
        skipped.addAll(withoutAnyThumbnails)
        if (skipped.isNotEmpty()) {
            withoutAnyThumbnails.forEach { logger.debug { "Collection ${it.collection.id} has no thumbnail" } }
        }
        // Collections without a thumbnail are left out
        return allItems.subtract(skipped.toSet())
            .toList().map { it.mapToEffectCollection() }.map {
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
        // Unlike getCollections, there is no thumbnail check here, only the category filter.
        val list =
            dataSource.getAllRecords().map { record -> mapper.toModel(record) }
        return filterByCategories(list, *categories)
    }
}
