package app.feed.start

import android.net.Uri
import app.analytics.AnalyticsEvents.ActionScreen
import app.analytics.AnalyticsEvents.ClickButtonEvent
import app.effects2.MediaScope
import app.effects2.SourceType
import app.storage.EditorEvents

/**
 * Holds the arguments for one importMedia call, made when invoked.
 */
class OpenVideoEditorRequest(
    private val fragment: StartFragment,
    private val request: SourceType,
    private val uri: Uri,
    private val query: String?,
    private val shareTarget: EditorEvents.EntryPoint?,
    private val title: String?,
    private val sourceKind: ActionScreen,
    private val entryPoint: ClickButtonEvent?
) {
    suspend operator fun invoke() {
        val result = fragment.host.importMedia(
            mediaType = request,
            uri = uri,
            origin = query,
            shareTarget = shareTarget,
            listId = title,
            sourceKind = sourceKind,
            entryPoint = entryPoint
        )
        // Only a result of 1 leads on to the permission request for all media; any other result
        // ends here.
        if (result == 1) {
            fragment.prepareAndRequestPermission(MediaScope.ALL, null, fragment.source, ActionScreen.SHARE_SCREEN, ClickButtonEvent.CREATE_NEW_BUTTON)
        }
    }
}
