package gatewayimpl

/** The save gateway the editor's save delegate copies into the media store through (its context and editor). */
typealias MediaStoreSaveGateway = app.editor.data.EditorProcessorModule
