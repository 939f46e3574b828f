/*
 * Loads the collections for one source type and replaces each collection's effects with the sorted
 * list passed through the filter, using ItemMapper as the transform. Collections left with no
 * effects are then dropped.
 */
package app.dispatch

import app.effects2.EffectCollection
import app.effects2.copy
import app.effects2.SourceType
import app.projects.ItemMapper
import app.projects.ProjectFilter
import repository.ItemRepository

class GetCollectionsUseCase(
    private val collectionRepository: ItemRepository,
    private val collectionMapper: ProjectFilter,

    ) {
    suspend operator fun invoke(sourceType: SourceType): List<EffectCollection> {
        return collectionRepository.getItemsFor(sourceType)

            .map {
                it.copy(
                    effects = collectionMapper.filter(
                        items = collectionRepository.sortSettings(it.effects),
                        itemSource = sourceType, transform = ItemMapper
                    )
                )
            }
            .filterNot { it.effects.isEmpty() }
    }
}
