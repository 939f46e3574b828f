/*
 * Resolves a preset URL to a PresetInfo as a flow of LoadState values. getOrDownloadPreset picks
 * the path: if the zip name for the URL names an existing file in presetDir, getPreset emits one
 * lookup result; otherwise downloadAndGetPreset relays download progress and, on success, looks
 * the preset up by the string the download returned.
 */
package app.feed

import app.data.PresetLocalSource
import app.domain.LoadState
import app.effects2.PresetInfo
import app.effects2.PresetUuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import repository.PresetRepository
import java.io.File

class DownloadPresetUseCase(
    private val presetStore: PresetLocalSource,
    private val presetRepository: PresetRepository,
) {
    suspend fun getPreset(url: String): Flow<LoadState<PresetInfo>> = flowOf(findPreset(url))

    private suspend fun findPreset(url: String): LoadState<PresetInfo> {
        // A null zip name and a repository miss both end in the "preset not found" Failure.
        val fileexists = presetStore.getZipFileName(url)?.let { presetRepository.getPreset(it) }
        if (fileexists != null) {
            return LoadState.Success(fileexists)
        }
        return LoadState.Failure("preset not found", null) as LoadState<PresetInfo>
    }

    suspend fun downloadAndGetPreset(url: String): Flow<LoadState<PresetInfo>> {
        // Because catch comes before map, a thrown download error is emitted as a Failure that map
        // passes on with the exception's message, or an empty one.
        return presetStore.downloadPreset(url)
            .catch { e ->
                emit(LoadState.Failure(e.message ?: "", null) as LoadState<String>)
            }
            .map { state ->
                when (state) {
                    is LoadState.Progress -> LoadState.Progress(state.progress) as LoadState<PresetInfo>
                    is LoadState.Success -> findPreset(state.data)
                    is LoadState.Failure -> LoadState.Failure(state.message, null) as LoadState<PresetInfo>
                    else -> throw NoWhenBranchMatchedException()
                }
            }
    }

    suspend fun getOrDownloadPreset(url: String): Flow<LoadState<PresetInfo>> {
        val name = presetStore.getZipFileName(url)
        // A known name whose file is missing still leads to a download.
        if (name != null && File(presetStore.presetDir, name).exists()) {
            return getPreset(url)
        } else {
            return downloadAndGetPreset(url)
        }
    }
}
