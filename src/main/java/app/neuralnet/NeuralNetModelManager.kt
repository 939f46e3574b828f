package app.neuralnet

import app.effects.core.EffectsConfig
import app.errors.CausedInternalFailure
import app.errors.InternalErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.LoggerFactory
import models.ModelSource
import models.NNModelManager
import effects.model.Source
import velbero.effects.state.ResourceStateHolder.ResourceState

/**
 * Manager class for neural networks
 */
class NeuralNetModelManager(
    private val modelSource: ModelSource,
    private val scope: CoroutineScope,
    private val models: EffectsConfig
) : NNModelManager {


    companion object {
        private val logger = LoggerFactory.createLogger(null)
    }

    /**
     * Changed by download() and load() in this class.
     */
    override var state: ResourceState = ResourceState.UNAVAILABLE
        private set

    override fun getModels(): EffectsConfig {
        return models
    }

    init {
        // Built when a screen first needs the models (the gallery's import waits until they are
        // initialized, the editor until they are READY): the files are fetched into the models
        // directory and loaded from there, in the SDK's scope.
        scope.launch {
            if (download()) {
                load(Source.PINTEREST)
            }
        }
    }

    /**
     * Fetches the model files through the model source: DOWNLOADING, then DOWNLOADED once they
     * are all in the models directory (what a PINTEREST load requires), back to UNAVAILABLE if the
     * download fails. Runs only from UNAVAILABLE; a state that moves on meanwhile is kept.
     * Must be called on the main thread.
     */
    suspend fun download(): Boolean {
        if (state != ResourceState.UNAVAILABLE) {
            return state == ResourceState.DOWNLOADED
        }
        state = ResourceState.DOWNLOADING
        modelSource.download()
        val end = modelSource.state.first {
            it is models.ModelSource.State.Downloaded || it is models.ModelSource.State.Failed
        }
        logger.debug { "download(): $end" }
        if (state == ResourceState.DOWNLOADING) {
            state = if (end is models.ModelSource.State.Downloaded) ResourceState.DOWNLOADED else ResourceState.UNAVAILABLE
        }
        return state == ResourceState.DOWNLOADED
    }


    override suspend fun load(type: Source): Boolean {
        logger.debug { "load(): start" }

        // PINTEREST loading requires the DOWNLOADED state. Any other state, including READY,
        // throws.
        if (type == Source.PINTEREST && state != ResourceState.DOWNLOADED) {
            throw InternalErrorMessage("NN models are not downloaded." +
                    " Download NN models and try to load them then")
        }

        // already initialized, return
        if (models.observeCancellation().value == true) {
            logger.debug { "load(): already initialized" }
            return verifyModels(true)
        }

        logger.debug { "load(): initializeProcessors()" }
        // Both sources load SEGMENTATION (the point-to-mask model the stop frame's marks run), SOD
        // and PROPAGATION.
        val processors = when (type) {
            Source.VELBERO -> arrayOf(
                EffectsConfig.ProcessorType.SEGMENTATION,
                EffectsConfig.ProcessorType.SOD,
                EffectsConfig.ProcessorType.PROPAGATION
            )

            Source.PINTEREST -> arrayOf(
                EffectsConfig.ProcessorType.SEGMENTATION,
                EffectsConfig.ProcessorType.SOD,
                EffectsConfig.ProcessorType.PROPAGATION
            )
        }

        state = ResourceState.LOADING
        // Exceptions become false. The state then falls back to DOWNLOADED, which allows another
        // PINTEREST load.
        val initialized = try {
            models.execute(type, processors)
        } catch (e: Exception) {
            logger.error(e) { "load(): failed to load Neural networks" }
            false
        }
        state = if (initialized) ResourceState.READY else ResourceState.DOWNLOADED

        return verifyModels(initialized)
    }

    /**
     * True only if initialization succeeded, a segmenter exists and at least one processor is
     * present. Failures are logged and returned as false, never thrown.
     */
    private fun verifyModels(initialized: Boolean): Boolean {
        return try {
            if (!initialized) {
                throw CausedInternalFailure("Failed to initialize neural networks")
            }
            if (models.getSegmenter() == null) {
                throw CausedInternalFailure("Failed to initialize neural networks: SOD is unavailable")
            }
            if (models.getProcessors().isEmpty()) {
                throw CausedInternalFailure("Failed to initialize neural networks: Propagation is unavailable")
            }

            true
        } catch (e: Exception) {
            logger.warn(e) { "Failed to load NN models" }
            false
        }
    }
}
