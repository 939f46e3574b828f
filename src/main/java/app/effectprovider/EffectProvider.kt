package app.effectprovider

/** The media processor factory under the name ImagePipeline imports it by. */
typealias EffectProvider = processors.MediaProcessorFactory
