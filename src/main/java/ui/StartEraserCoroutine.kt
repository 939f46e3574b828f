package ui

import ab.s1_2
import app.provider.EraserFlowBlock
import app.provider.ProviderHolder

internal class StartEraserCoroutine(
    private val owner: EffectsViewModelDelegate,
    private val timestamp: Long,
) {
    suspend fun invokeSuspend() {
        // This cast throws ClassCastException unless thumbnailCache is a ProviderHolder.
        val provider = owner.thumbnailCache as ProviderHolder
        s1_2.b(EraserFlowBlock(provider, timestamp, null))
            .collect(EraserCollector(owner))
    }
}
