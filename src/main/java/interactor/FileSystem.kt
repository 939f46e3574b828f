package interactor

/** The type MediaImportDelegate imports under this name. */
typealias FileSystem = app.ixrerel.EventLogger
