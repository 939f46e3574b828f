/*
 * Keeps the editor's panel visibility in step with the current screen. A collector remembers the
 * last screen. For each different screen the repository's flow emits, it decides from the previous
 * screen whether to hide that screen's panel and whether to show the new one, hiding before
 * showing.
 */
package app.editor

import com.velbero.app.feature.editor.ui.MasterViewModel
import editor.EditorScreen
import kotlinx.coroutines.flow.FlowCollector

/**
 * Part of [MasterViewModel]. Collects the editor screen flow and on every screen change hides the
 * panel of the previous screen and shows the panel of the new one where needed.
 */
internal suspend fun MasterViewModel.HandleUiModeChangedCoroutine() {
    /**
     * Collector that remembers the previous screen between emissions
     */
    val screenCollector =
        object : FlowCollector<EditorScreen> {
            // Starts at NONE, so the first real screen is shown and nothing is hidden.
            private var previousScreen = EditorScreen.NONE

            override suspend fun emit(newScreen: EditorScreen) {
                // Repeated emissions of the same screen do nothing, and a first emission of NONE
                // is ignored.
                if (previousScreen == newScreen) return

                val prev = previousScreen

                // Hide unless the move stays inside a screen and its settings pair: FILTERS to
                // FILTERS_SETTINGS keeps the filters panel, while FILTERS to EDIT hides it.
                // EFFECT_SETTINGS and MASK_EDITING are always hidden.
                val shouldHide =
                    when (prev) {
                        EditorScreen.FILTERS -> newScreen != EditorScreen.FILTERS_SETTINGS
                        EditorScreen.EDIT -> newScreen != EditorScreen.EDIT_SETTINGS
                        EditorScreen.EFFECTS -> newScreen != EditorScreen.EFFECT_SETTINGS
                        EditorScreen.ADJUST -> newScreen != EditorScreen.ADJUST_SETTINGS
                        EditorScreen.FILTERS_SETTINGS -> newScreen != EditorScreen.FILTERS
                        EditorScreen.EDIT_SETTINGS -> newScreen != EditorScreen.EDIT
                        EditorScreen.ADJUST_SETTINGS -> newScreen != EditorScreen.ADJUST
                        EditorScreen.EFFECT_SETTINGS,
                        EditorScreen.MASK_EDITING -> true
                        EditorScreen.NONE -> false
                        else -> false
                    }

                // The new panel is shown after every listed previous screen. After EFFECT_SETTINGS
                // it is shown unless the new screen is EFFECTS, and after unlisted screens nothing
                // is shown.
                val shouldShow =
                    when (prev) {
                        EditorScreen.EFFECT_SETTINGS -> newScreen != EditorScreen.EFFECTS
                        EditorScreen.FILTERS,
                        EditorScreen.EDIT,
                        EditorScreen.EFFECTS,
                        EditorScreen.ADJUST,
                        EditorScreen.FILTERS_SETTINGS,
                        EditorScreen.EDIT_SETTINGS,
                        EditorScreen.ADJUST_SETTINGS,
                        EditorScreen.NONE,
                        EditorScreen.MASK_EDITING -> true
                        else -> false
                    }

                if (shouldHide) setPanelVisible(prev, false)
                if (shouldShow) setPanelVisible(newScreen, true)

                previousScreen = newScreen
            }
        }

    // Suspends for as long as the flow emits. The collector, and the screen it remembers, is new
    // on each call.
    editorRepository.screenFlow.collect(screenCollector)
}

/** The launch block the editor screen starts: (view model, completion). */
class HandleUiModeChangedCoroutine(private val viewModel: MasterViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(viewModel: MasterViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.HandleUiModeChangedCoroutine()
}
