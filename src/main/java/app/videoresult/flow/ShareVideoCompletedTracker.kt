/*
 * Reports a finished share to a chosen target: it gathers the project's properties from the view
 * model and passes them, with the share screen name, the target and the project's source, to the
 * share manager.
 */
package app.videoresult.flow

import app.share.ShareListener.ShareTarget
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.tracking.ScreenName
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel

class ShareVideoCompletedTracker(
    private val viewModel: ShareVideoViewModel,
    private val source: ShareTarget
) : suspend (CoroutineScope) -> Unit {

    /** The launch-block form the Java callers build (the completion is not used). */
    constructor(
        viewModel: ShareVideoViewModel,
        source: ShareTarget,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(viewModel, source)

    override suspend fun invoke(scope: CoroutineScope) = track()

    suspend fun track() {
        val properties = viewModel.prepareProjectProperties()
        // This local shadows the target property, so the target is passed with the qualified this,
        // and this value, the view model's project source, goes last.
        val source = viewModel.projectSource
        viewModel.shareManager.onShareTo(
            ScreenName.SHARE,
            this@ShareVideoCompletedTracker.source,
            properties.files,
            properties.effects,
            properties.filters,
            properties.durationSec,
            properties.hasAdjustments,
            properties.hasWatermark,
            properties.canvasModified,
            properties.hasTrim,
            source
        )
    }
}
