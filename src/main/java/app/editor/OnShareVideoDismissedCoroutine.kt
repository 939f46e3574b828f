/*
 * Reports that the user came back to the editor from the share screen. It sends the project's
 * state to the playback controller along with the share-screen location and a back-button event.
 */
package app.editor

import app.analytics.AnalyticsEvents
import app.gl2.partitionItems
import app.settings.VideoEditorPreferences
import com.velbero.app.feature.editor.ui.MasterViewModel

internal suspend fun MasterViewModel.onShareVideoDismissedImpl() {
    // Same split as the back handler: only the first and third groups are used.
    val (appliedEffects, _, unappliedEffects) = timeline.partitionItems()

    // Unlike the back report, the effect groups are sent as counts, and the duration is sent in
    // whole seconds.
    playbackController.onProjectContinued(
        listOf(watermarkController.load()),
        openSource,
        timeline.durationUs / 1_000_000,
        (premiumChecker as VideoEditorPreferences).isWatermarkOn(),
        appliedEffects.size,
        unappliedEffects.size,
        timeline.effectsByName.value.isNotEmpty(),
        AnalyticsEvents.ShareScreenLocation.SHARE_SCREEN,
        AnalyticsEvents.ClickBackButtonEvent.CLICK_BACK_BUTTON,
    )
}

/** The launch block the editor screen starts when the share screen is closed: (view model, completion). */
class OnShareVideoDismissedCoroutine(private val viewModel: MasterViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(viewModel: MasterViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.onShareVideoDismissedImpl()
}
