/*
 * Pairs a tensor effect processor with the dispatcher that runs it.
 */
package app.pipeline.effects

import io.TensorEffectProcessor
import kotlinx.coroutines.CoroutineDispatcher

data class Executor(
    val processor: TensorEffectProcessor,
    val dispatcher: CoroutineDispatcher
)
