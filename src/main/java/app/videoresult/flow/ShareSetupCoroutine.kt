/*
 * Builds the project's properties when the share screen loads, stores them on the view model, and
 * reports the share screen opening as a saved-project event with those properties and the entry
 * point.
 */
package app.videoresult.flow

import app.share.ShareListener.ShareEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.storage.EditorEvents.EntryPoint
import app.tracking.ScreenName
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel

/**
 * The completion argument is accepted but not kept.
 */
class ShareSetupCoroutine(
    private val viewModel: ShareVideoViewModel,
    private val listener: EntryPoint?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Once this is stored, ShareVideoPropertiesBuilder.build returns this value instead of
        // rebuilding it.
        val properties = viewModel.prepareProjectProperties().also { viewModel.projectProperties = it }
        // Arguments are positional and must follow onShareScreenOpened's order.
        viewModel.shareManager.onShareScreenOpened(
            ScreenName.SHARE,
            ShareEvent.PROJECT_SAVED,
            properties.files,
            properties.effects,
            properties.filters,
            properties.durationSec,
            properties.hasAdjustments,
            properties.hasWatermark,
            properties.canvasModified,
            properties.hasTrim,
            listener
        )
    }
}
