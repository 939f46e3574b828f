package app.feature.filters

import androidx.lifecycle.MutableLiveData
import app.effects2.VideoFilterInfo
import app.filters2.FilterRepository
import kotlinx.coroutines.withContext

class EffectsViewModel(
    private val host: EffectsHost,
    private val filterRepository: FilterRepository,
    private val effectSource: GenerateFiltersPreviewsInteractor
) {
    val filtersState = MutableLiveData<List<FilterItem>>()
    var settingsByFilterId: Map<String, VideoFilterInfo> = emptyMap()

    /**
     * Loads the available filters, publishes them, then publishes them again with their preview thumbnails
     */
    private suspend fun loadFilters() {
        val sourceType = host.sourceType()
        val infos = withContext(filterRepository.source.dispatcher) {
            filterRepository.loadFilters(sourceType)
        }
        // If two infos share an id, the later one wins.
        settingsByFilterId = infos.associateBy { it.id.value }

        val noFilterModel =
            FilterItem.NoFilters(id = "no_filter", isSelected = false)
        val filterModels = infos.map {
            FilterItem.Filter(
                id = it.id.value,
                displayName = it.displayName,
                setting = it.setting,
                isNew = it.isNew,
                isPro = false,
                isSelected = false,
                thumbnail = "", // placeholder
                oid = it.id
            )
        }
        val initItems = mutableListOf<FilterItem>(noFilterModel)
        initItems.addAll(filterModels)
        // The list is published before previews exist so the filters show at once. Setting value
        // needs the main thread, which the caller's context must provide.
        filtersState.value = initItems

        val previews = effectSource.generateFiltersPreviews(infos.map { it.id })
        val thumbnailModels = previews
            .mapKeys { it.key.value }
            .mapValues { it.value }

        // Mapping initItems keeps the order and the no-filter entry. A filter with no preview
        // keeps an empty thumbnail.
        val updated = initItems.map { item ->
            if (item is FilterItem.Filter) {
                item.copy(thumbnail = thumbnailModels[item.id] ?: "")
            } else {
                item
            }
        }
        filtersState.value = updated
    }
}
