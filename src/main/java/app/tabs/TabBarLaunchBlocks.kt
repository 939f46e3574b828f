package app.tabs

import editor.EditorScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/*
 * The tab bar delegate's collectors as the launch blocks the editor screen starts once, on the
 * view model's scope: (delegate, completion).
 */

class SetupTabBarStateSuspend(private val viewModel: BottomTabBarViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: BottomTabBarViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.setupTabBarStateSuspend()
}

class SetupTabBarStateCountSuspend(private val viewModel: BottomTabBarViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: BottomTabBarViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.setupTabBarStateCountSuspend()
}

class SetupTabBarStateBadgeSuspend(private val viewModel: BottomTabBarViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: BottomTabBarViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.setupTabBarStateBadgeSuspend()
}

/** The tabs are enabled while nothing loads: each loading flag rewrites isEnabled. */
class SetupTabBarStateVisibility(private val viewModel: BottomTabBarViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: BottomTabBarViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.host.getLoading2().collect(FlowCollector { loading ->
            val liveData = viewModel.host.getTabState()
            // An emission that arrives with no tab model yet is dropped.
            val tabState = liveData.value
            if (tabState != null) {
                liveData.value = tabState.copy(isEnabled = !loading)
            }
        })
    }
}

/**
 * The last of the tab screens the edit options go back to (effects, filters, adjust: the tab
 * switch map's screens) is kept as the selected tab; the edit screen itself is not recorded, so
 * closing the edit options restores the tab shown before it.
 */
class SetupTabBarStateSelection(private val viewModel: BottomTabBarViewModelDelegate) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: BottomTabBarViewModelDelegate, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.host.getUiState().collect(FlowCollector { screen ->
            if (screen == EditorScreen.EFFECTS || screen == EditorScreen.FILTERS || screen == EditorScreen.ADJUST) {
                viewModel.host.setSelectedTab(screen)
            }
        })
    }
}
