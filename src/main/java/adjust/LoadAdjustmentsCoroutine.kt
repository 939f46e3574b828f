package adjust

import app.filters2.FilterRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The adjust delegate's first load of its list, as the launch block the editor screen starts once:
 * (delegate, completion). As adjust/LoadFiltersCoroutine.kt writes it: the "no_filter" row first,
 * then the catalog's adjustments in their order, none selected; their settings become the applied
 * settings by id (a later id wins).
 */
class LoadAdjustmentsCoroutine(private val viewModel: EffectsPresenter) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: EffectsPresenter, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val newFilters = FilterRepository.adjustments.map {
            EffectItem.FilterItem(it.filterId, it.nameResId, it.setting, false, false, false, it.iconResId)
        }
        viewModel.filtersMutable.value = mutableListOf<EffectItem>().apply {
            add(EffectItem.NoFilters("no_filter", false))
            addAll(newFilters)
        }
        newFilters.forEach { viewModel.appliedSettings[it.itemId] = it.setting }
    }
}
