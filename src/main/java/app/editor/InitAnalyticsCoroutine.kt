/*
 * Reports the opening of an editor project to the playback controller. It loads the current
 * video's details once and passes them on in three calls. The class wraps this so the screen can
 * launch it with its entry-point and button data.
 */
package app.editor

import app.analytics.AnalyticsEvents
import app.storage.EditorEvents
import com.velbero.app.feature.editor.ui.MasterViewModel

internal suspend fun vmInitAnalytics(
    vm: MasterViewModel,
    screen: EditorEvents.EntryPoint,
    presetName: String?,
    buttonName: AnalyticsEvents.ActionScreen,
    buttonHandler: AnalyticsEvents.ClickButtonEvent,
) {
    // One load feeds all three calls, so they all report the same video.
    val video = vm.watermarkController.load()
    vm.playbackController.onVideoUploaded(
        video.videoLengthSec,
        video.resolution,
        video.fps,
        video.fileSizeKb,
    )
    // Called between the upload report and the project start, in that order.
    vm.playbackController.onEditorShown()
    // The project is reported with only this one video and a fixed false flag.
    vm.playbackController.onProjectStarted(
        listOf(video),
        screen,
        presetName,
        buttonName,
        buttonHandler,
        false,
        video.videoLengthSec,
    )
}

/**
 * The launch block the editor screen starts when it opens: (view model, entry point, preset name,
 * action screen, click event, completion). The preset name is optional, as the editor's launch
 * extras give it.
 */
class InitAnalyticsCoroutine(
    private val viewModel: MasterViewModel,
    private val screen: EditorEvents.EntryPoint,
    private val presetName: String?,
    private val buttonName: AnalyticsEvents.ActionScreen,
    private val buttonHandler: AnalyticsEvents.ClickButtonEvent,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(
        viewModel: MasterViewModel,
        screen: EditorEvents.EntryPoint,
        presetName: String?,
        buttonName: AnalyticsEvents.ActionScreen,
        buttonHandler: AnalyticsEvents.ClickButtonEvent,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel, screen, presetName, buttonName, buttonHandler)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        vmInitAnalytics(viewModel, screen, presetName, buttonName, buttonHandler)
}
