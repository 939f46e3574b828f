package app.frames

/** The frames provider under the name ImagePipeline imports it by. */
typealias FramesProvider = provider.FramesProvider
