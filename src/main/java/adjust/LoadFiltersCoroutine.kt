/*
 * Fills filters with a no-filter entry followed by one item per repository filter, all three flags
 * false.
 */
package adjust

internal suspend fun AdjustViewModelDelegate.loadFilters() {
    host.getSourceType()
    val newFilters = storage.filterRepository.getFilters()
        .map {
            EffectItem.FilterItem(
                it.filterId,
                it.nameResId,
                it.setting,
                false,
                false,
                false,
                it.iconResId,
            )
        }
    filters.value = mutableListOf<EffectItem>().apply {
        add(EffectItem.NoFilters("no_filter", false))
        addAll(newFilters)
    }
    // Adds each filter's setting under its item id, replacing any setting already held for that
    // id.
    appliedSettings += newFilters.associate { it.itemId to it.setting }
}
