/*
 * Runs an eraser flow built from the owner's thumbnail cache, cast to ProviderHolder, and the
 * given timestamp. Its events go to an EraserCollector.
 */
package ui

import kotlinx.coroutines.flow.flow
import app.provider.EraserFlowBlock
import app.provider.ProviderHolder

internal class StartEraserCoroutine(
    private val owner: EffectsViewModelDelegate,
    private val timestamp: Long,
) {
    suspend fun invokeSuspend() {
        val provider = owner.thumbnailCache as ProviderHolder
        flow(EraserFlowBlock(provider, timestamp, null))
            .collect(EraserCollector(owner))
    }
}
