/*
 * Returns the presets for one source type after passing them through the shared ProjectFilter with
 * ItemStatusMapper as the transform; unlike collections, they are not sorted and no empty entries
 * are dropped.
 */
package app.dispatch

import app.effects2.PresetInfo
import app.effects2.SourceType
import app.projects.ItemStatusMapper
import app.projects.ProjectFilter
import repository.PresetRepository

class GetPresetsUseCase(
    private val presetRepository: PresetRepository,
    private val presetMapper: ProjectFilter,
) {
    suspend operator fun invoke(sourceType: SourceType): List<PresetInfo> {
        return presetMapper.filter(
            items = presetRepository.getPresets(sourceType),
            itemSource = sourceType, transform = ItemStatusMapper
        )
    }
}
