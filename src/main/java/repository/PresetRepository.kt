package repository

import app.effects2.PresetInfo
import app.effects2.PresetUuid
import app.effects2.SourceType

/**
 * The user's presets: one by its uuid, or all that fit a source type.
 */
interface PresetRepository {

    suspend fun getPreset(uuid: PresetUuid): PresetInfo?

    /** The preset by its uuid's text, as the gallery keeps it. */
    suspend fun getPreset(uuid: String): PresetInfo? = getPreset(PresetUuid(uuid))

    suspend fun getPresets(source: SourceType): List<PresetInfo>
}
