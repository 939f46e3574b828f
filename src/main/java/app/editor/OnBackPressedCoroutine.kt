/*
 * Reports a back press in the editor. It splits the timeline's items, then sends them to the
 * playback controller with the video details, duration and watermark state.
 */
package app.editor

import app.gl2.partitionItems
import app.settings.VideoEditorPreferences
import app.tracking.ScreenName
import com.velbero.app.feature.editor.ui.MasterViewModel

internal suspend fun MasterViewModel.onBackPressedImpl() {
    // Only the first and third groups of the partition are used.
    val (appliedEffects, _, unappliedEffects) =
        timeline.partitionItems()

    // Duration is cut to whole seconds by integer division, so 2_500_000 µs gives 2.
    playbackController.onBackClicked(
        ScreenName.EDITOR,
        listOf(watermarkController.load()),
        appliedEffects,
        unappliedEffects,
        timeline.durationUs / 1_000_000,
        timeline.effectsByName.value.isNotEmpty(),
        (premiumChecker as VideoEditorPreferences).isWatermarkOn(),
        false,
        false,
        openSource,
    )
}

/** The launch block the view model and the editor screen start on back: (view model, completion). */
class OnBackPressedCoroutine(private val viewModel: MasterViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(viewModel: MasterViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.onBackPressedImpl()
}
