/*
 * Imports media through the host with the editor parameters it was built with. When the import
 * returns 1, it starts a permission request for all media, tagged with the share screen and the
 * create-new button.
 */
package app.feed.start

import android.net.Uri
import app.analytics.AnalyticsEvents.ActionScreen
import app.analytics.AnalyticsEvents.ClickButtonEvent
import app.effects2.MediaScope
import app.effects2.SourceType
import app.storage.EditorEvents

class OpenVideoEditorRequest(
    private val fragment: StartFragment,
    private val sourceType: SourceType,
    private val uri: Uri,
    private val presetUuid: String?,
    private val entryPoint: EditorEvents.EntryPoint?,
    private val presetName: String?,
    private val actionScreen: ActionScreen,
    private val clickButtonEvent: ClickButtonEvent?
) {
    suspend operator fun invoke() {
        // Note the argument mapping: presetUuid goes in as origin, entryPoint as shareTarget and
        // presetName as listId.
        val result = fragment.host.importMedia(
            mediaType = sourceType,
            uri = uri,
            origin = presetUuid,
            shareTarget = entryPoint,
            listId = presetName,
            sourceKind = actionScreen,
            entryPoint = clickButtonEvent
        )
        // Any other result ends the call without further action.
        if (result == 1) {
            fragment.prepareAndRequestPermission(MediaScope.ALL, null, fragment.source, ActionScreen.SHARE_SCREEN, ClickButtonEvent.CREATE_NEW_BUTTON)
        }
    }
}
