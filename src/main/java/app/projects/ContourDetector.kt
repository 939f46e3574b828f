package app.projects

/** The mask editing interactor under the name the mask settings delegate takes it by. */
typealias ContourDetector = MaskEditingInteractor
