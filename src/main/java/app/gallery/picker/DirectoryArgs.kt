package app.gallery.picker

import app.media.MediaDirectoryModel
import app.ui.base.UiText

/**
 * The directory model under the parameter names LoadDirectoriesJob passes them by (named
 * arguments).
 */
internal fun MediaDirectoryModel(
    directoryId: Long,
    name: UiText?,
    directory: String?,
    selected: Boolean,
    count: Int,
): MediaDirectoryModel = MediaDirectoryModel(directoryId, name, directory, count, selected, null)
