/*
 * Loads the directories that match the view model's media filter, turns each into a display model
 * with a name, uri, item count and selected flag, and publishes the whole list at once.
 */
package app.gallery.picker

import app.media.MediaDirectoryModel
import app.ui.base.UiText
import com.velbero.app.R
import com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel
import app.gallery.DirectoryId

class LoadDirectoriesJob(private val viewModel: DirectoryPickerViewModel) {
    suspend operator fun invoke() {
        val directories = viewModel.directories.load(viewModel.mediaFilter)
        // An album is marked selected when its id equals selectedDirectoryId.
        val albums = directories.map { album ->
            MediaDirectoryModel(
                directoryId = album.directoryId,
                name = if (album.directoryId == 0L) {
                    UiText.Resource(R.string.directory_gallery)
                } else {
                    UiText.Plain(album.name)
                },
                directory = album.uri,
                selected = album.directoryId == viewModel.selectedDirectoryId,
                count = album.itemCount
            )
        }
        // This replaces the previous list, including its selected flags.
        viewModel.albumsMutable.value = albums
    }
}
