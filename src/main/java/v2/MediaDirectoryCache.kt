package v2

import app.gallery.MediaDirectory

/**
 * Keeps the album list once it has been queried, so the gallery asks MediaStore for it only once.
 */
class MediaDirectoryCache @JvmOverloads constructor(var directories: List<MediaDirectory>? = null)
