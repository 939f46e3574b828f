/*
 * Looks up presets through an in-memory map placed in front of a data source, running each fetch
 * on the data source's IO dispatcher. getPreset reads the map first and fetches only on a miss,
 * while getPresets always fetches and then merges every result into the map. Both methods rethrow
 * cancellation and turn any other exception into an empty answer.
 */
package app.presets

import app.effects2.PresetInfo
import app.effects2.PresetUuid
import app.effects2.SourceType
import app.logger.Logger2
import config3.ContentSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import repository.PresetRepository

internal class PresetsRepositoryImpl constructor(
    private val dataSource: PresetsDataSource,
    private val cache: MutableMap<PresetUuid, PresetInfo>,
    private val dispatchers: ContentSettings,
) : PresetRepository {

    companion object {
        private val log = Logger2.createFromCaller()
    }

    override suspend fun getPreset(uuid: PresetUuid): PresetInfo? {
        return try {
            // A cache hit skips the remote fetch. Any exception but cancellation yields null, so
            // callers see a failed lookup the same as a missing preset.
            cache[uuid] ?: fetch(uuid)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being reported as a missing preset.
            throw e
        } catch (_: Exception) {
            null
        }
    }

    private suspend fun fetch(uuid: PresetUuid): PresetInfo? {
        @Suppress("UNCHECKED_CAST")
        val preset = withContext(dataSource.dispatcherProvider.io, GetPresetCoroutine(dataSource, uuid.value, null) as suspend CoroutineScope.() -> PresetInfo?)
        if (preset != null) {
            // The key comes from the fetched preset's own uuid. If that differs from the requested
            // uuid, later lookups with the requested one keep missing.
            cache[PresetUuid(preset.uuid)] = preset
        }
        return preset
    }

    override suspend fun getPresets(source: SourceType): List<PresetInfo> {
        return try {
            @Suppress("UNCHECKED_CAST")
            withContext(dataSource.dispatcherProvider.io, GetPresetsCoroutine(dataSource, source, null) as suspend CoroutineScope.() -> List<PresetInfo>).also {
                // Entries with the same uuid overwrite older ones. When the list holds duplicates,
                // associateBy keeps the last one.
                cache.putAll(it.associateBy { PresetUuid(it.uuid) })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
    }
}
