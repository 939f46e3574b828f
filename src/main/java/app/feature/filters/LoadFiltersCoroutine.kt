package app.feature.filters

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The filters delegate's first load, as the launch block the editor screen starts once: (delegate, completion). */
class LoadFiltersCoroutine(private val viewModel: EffectsViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: EffectsViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadFilters()
    }
}
