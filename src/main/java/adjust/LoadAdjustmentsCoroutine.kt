package adjust

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The adjust delegate's first load of its list (loadFilters, adjust/LoadFiltersCoroutine.kt), as the
 * launch block the editor screen starts once: (delegate, completion).
 */
class LoadAdjustmentsCoroutine(private val viewModel: EffectsPresenter) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: EffectsPresenter, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadFilters()
    }
}

/** The adjust presenter under the name loadFilters extends. */
typealias AdjustViewModelDelegate = EffectsPresenter
