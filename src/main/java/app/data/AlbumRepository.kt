package app.data

/** The type MediaViewModelDelegate imports under this name. */
typealias AlbumRepository = app.ixrerel.EventLogger
