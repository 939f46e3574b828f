/*
 * Asks the host to resolve a media item from the given scope and, when one comes back, opens the
 * editor with it and the pending preset. It then clears the preset, records that video editing was
 * tried and emits a dismiss action. If nothing is resolved, only the pending preset is cleared.
 */
package app.feed.start

import com.velbero.app.feature.feed.ui.start.StartViewModel
import app.effects.CodecProbe
import app.effects2.MediaScope
import app.feed3.FeedAction
import app.settings.UserPreferences

class MediaGalleryPermissionsRequest(
    private val fragment: StartFragment,
    private val source: MediaScope
) {
    suspend operator fun invoke() {
        val result = fragment.host.resolveMediaUri(
            scope = source,
            needVideo = CodecProbe.fullHdPreferred != CodecProbe.VideoQuality.INVALID,
            albumId = fragment.presetUuid
        )
        // The preset id is cleared before the result check, so it is consumed whether or not a
        // media item was picked.
        fragment.presetUuid = null
        if (result == null) {
            fragment.viewModel2.viewState.pendingPreset.value = null
            return
        }
        val viewModel: StartViewModel = fragment.viewModel2
        val (uri, sourceType) = result
        val pendingPreset = viewModel.viewState.pendingPreset.value
        viewModel.startScreenAction.setValue(
            StartScreenAction.OpenEditorScreen(uri, sourceType, pendingPreset?.uuid, pendingPreset?.name, null)
        )
        viewModel.viewState.pendingPreset.value = null
        (viewModel.clockHolder as UserPreferences).setHasTriedVideoEditing(true)
        viewModel.viewState.feedActions.emit(FeedAction.Dismiss.INSTANCE)
    }
}
