package app.editor

import app.settings.VideoEditorPreferences
import com.velbero.app.feature.editor.ui.MasterViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Part of [MasterViewModel]. Calls [updateWatermark] whenever the watermark preference changes.
 */
internal suspend fun MasterViewModel.SetupWatermarkUpdateCoroutine() {
    val collector =
        object : FlowCollector<String> {
            // Only an emission equal to the watermark key triggers an update; any other value is
            // ignored.
            override suspend fun emit(value: String) {
                if (value == "com.velbero.app.videoEditor.WatermarkON") {
                    updateWatermark()
                }
            }
        }
    (premiumChecker as VideoEditorPreferences).preferenceStore
        .observe("com.velbero.app.videoEditor.WatermarkON")
        .collect(collector)
}

/** The launch block the view model starts when it is built: (view model, completion). */
class SetupWatermarkUpdateCoroutine(private val viewModel: MasterViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(viewModel: MasterViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.SetupWatermarkUpdateCoroutine()
}
