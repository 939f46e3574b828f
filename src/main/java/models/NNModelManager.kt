package models

import app.effects.core.EffectsConfig
import effects.model.Source
import velbero.effects.state.ResourceStateHolder.ResourceState

/**
 * Loads the neural-net models for a source and reports their state.
 */
interface NNModelManager {

    val state: ResourceState

    fun getModels(): EffectsConfig

    /**
     * True when the models of the source are loaded and usable.
     */
    suspend fun load(type: Source): Boolean
}
