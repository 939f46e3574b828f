package app.gallery.picker

import app.media.MediaDirectoryModel
import app.ui.base.UiText
import com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the albums of the picker's media filter and shows them, the one with the picker's
 * selected directory id marked as selected.
 */
class LoadDirectoriesBlock(
    private val model: DirectoryPickerViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val directories = model.directories.loadDirectories(model.mediaFilter)
        model.albumsMutable.value = directories.map {
            MediaDirectoryModel(it.directoryId, UiText.Plain(it.name), it.uri, it.itemCount, it.directoryId == model.selectedDirectoryId, null)
        }
    }
}
