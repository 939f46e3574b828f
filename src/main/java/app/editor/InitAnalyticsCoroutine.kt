package app.editor

import app.analytics.AnalyticsEvents
import app.storage.EditorEvents
import com.velbero.app.feature.editor.ui.MasterViewModel

/**
 * Loads the video once and passes its metadata to the resize, undo and preset-saved calls in that
 * order; the list holds only this video.
 */
internal suspend fun vmInitAnalytics(
    vm: MasterViewModel,
    screen: EditorEvents.EntryPoint,
    presetName: String,
    buttonName: AnalyticsEvents.ActionScreen,
    buttonHandler: AnalyticsEvents.ClickButtonEvent,
) {
    val video = vm.watermarkController.load()
    vm.playbackController.onCanvasResized(
        video.videoLengthSec,
        video.resolution,
        video.fps,
        video.fileSizeKb,
    )
    vm.playbackController.onUndo()
    vm.playbackController.onPresetSaved(
        listOf(video),
        screen,
        presetName,
        buttonName,
        buttonHandler,
        false,
        video.videoLengthSec,
    )
}
