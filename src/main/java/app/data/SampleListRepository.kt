package app.data

/** The sample list repository under the name MediaViewModelDelegate imports it by. */
typealias SampleListRepository = app.gallery.data.SampleListRepository
