/*
 * Reports that a share option was picked, passing the chosen target, the project's properties and
 * its source to the share manager; unlike the completed-share report, it sends no screen name.
 */
package app.videoresult.flow

import app.share.ShareListener.ShareTarget
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel

class ShareVideoOptionTracker(
    private val viewModel: ShareVideoViewModel,
    private val source: ShareTarget
) : suspend (CoroutineScope) -> Unit {

    /** The launch-block form the Java callers build (the completion is not used). */
    constructor(
        viewModel: ShareVideoViewModel,
        source: ShareTarget,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(viewModel, source)

    /**
     * The scope is ignored, and the report runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = track()

    suspend fun track() {
        val properties = viewModel.prepareProjectProperties()
        // This shadows the target property: the qualified this passes the target first, and this
        // project source goes last.
        val source = viewModel.projectSource
        viewModel.shareManager.onShare(
            this@ShareVideoOptionTracker.source,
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
