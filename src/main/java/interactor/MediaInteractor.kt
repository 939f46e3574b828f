package interactor

/** The media interactor under the name MediaImportDelegate imports it by. */
typealias MediaInteractor = app.gallery.data.MediaInteractor
