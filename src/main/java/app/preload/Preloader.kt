package app.preload

/** The sample list source under the name MediaViewModelDelegate imports it by. */
typealias Preloader = app.gallery.source.SampleListSource
