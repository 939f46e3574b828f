package app.presets

import androidx.lifecycle.f0_2
import app.effects2.PresetInfo
import app.effects2.PresetUuid
import app.effects2.SourceType
import app.logger.Logger2
import config3.ContentSettings
import kotlinx.coroutines.withContext
import repository.PresetRepository

internal class PresetsRepositoryImpl constructor(
    private val dataSource: PresetsDataSource,
    private val cache: f0_2,
    private val dispatchers: ContentSettings,
) : PresetRepository {

    companion object {
        private val log = Logger2.createFromCaller()
    }

    override suspend fun getPreset(uuid: PresetUuid): PresetInfo? {
        return try {
            // A cache hit skips the remote fetch. Any exception from either path yields null, so
            // callers see a failed lookup the same as a missing preset.
            cache.a[uuid] ?: fetch(uuid)
        } catch (_: Exception) {
            null
        }
    }

    private suspend fun fetch(uuid: PresetUuid): PresetInfo? {
        val preset = withContext(dataSource.remoteSource.dispatcher, GetPresetCoroutine(dataSource, uuid))
        if (preset != null) {
            // The entry is keyed by the uuid the source returned, not the one requested.
            cache.a[PresetUuid(preset.uuid)] = preset
        }
        return preset
    }

    override suspend fun getPresets(source: SourceType): List<PresetInfo> {
        return try {
            withContext(dataSource.remoteSource.dispatcher, GetPresetsCoroutine(dataSource, source)).also {
                // Each returned preset is cached under its own uuid, so a later getPreset for it
                // skips the remote call.
                cache.a.putAll(it.associateBy { PresetUuid(it.uuid) })
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
