package app.editor

/** The base of the editor's view-model delegates: the attached flag MasterViewModel sets per panel. */
typealias ViewModelDelegate = AttachmentObservable
