package app.feed

import app.domain.CoroutineDispatcherProvider
import app.download2.DownloadManager2
import app.effects.VideoEffects
import app.effects2.PresetInfo
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.logger.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import app.domain.LoadState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import repository.ItemRepository
import java.io.File

class DownloadPresetResourcesUseCase(
    internal val configStore: DownloadManager2,
    private val resourceLoader: ItemRepository,
    private val settings: VideoEffects,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    /**
     * Downloads the resources the preset still lacks: one progress state per download state, then
     * success or failure.
     */
    fun downloadPresetResources(preset: PresetInfo): Flow<LoadState<PresetInfo>> = channelFlow {
        DownloadPresetResourcesCoroutine(this@DownloadPresetResourcesUseCase, preset)(this)
    }

    suspend fun fetchResources(preset: PresetInfo): List<String> {
        var toDownload: List<String> = preset.effect.resources
        if (toDownload.isEmpty()) {
            toDownload = lookupStackedEffectResources(preset)
        }
        // Names are checked on dispatchers.io, each resolved to a file directly under the effects'
        // resources directory.
        return withContext(dispatchers.io) {
            val toDownload = toDownload.filterNot { name ->
                File(settings.effectsResourcesDir, name).exists()
            }
            toDownload
        }
    }

    // Collects the resources of the effects whose ids are referenced by "stack_id" keys of the preset's default config
    private suspend fun lookupStackedEffectResources(preset: PresetInfo): List<String> {
        val config = preset.effect.defaultConfig ?: return emptyList()
        // a default config that fails to parse is ignored
        val configJson = runCatching { Json.parseToJsonElement(config).jsonObject }.getOrNull() ?: return emptyList()
        // Any key containing "stack_id" counts, e.g.
        // {"stack_id":"12","bg_stack_id":7,"stack_id_c":"x"} gives [12, 7]. Non-numeric values map
        // to -1 and are dropped, so a literal -1 id is dropped too.
        val stackedEffectIds =
            configJson.filter { it.key.contains("stack_id") && it.value is JsonPrimitive }
                .map { it.value.jsonPrimitive.content.toIntOrNull() ?: -1 }
                .filter { it != -1 }
        if (stackedEffectIds.isEmpty()) return emptyList()

        // Effects with no resources are excluded, so they can never contribute.
        val allEffects = resourceLoader.getSettings().filter { it.resources.isNotEmpty() }

        // Ids with no matching effect add nothing, and every effect sharing a libId adds its
        // resources. distinct keeps only the first occurrence.
        val stackedFiles = stackedEffectIds.map { id ->
            allEffects.filter { it.libId == id }.map { it.resources }.flatten()
        }.flatten().distinct()
        return stackedFiles
    }

    private companion object {
        private val logger = Logger2.createFromCaller()
    }
}
