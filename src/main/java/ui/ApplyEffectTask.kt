package ui

import app.effects2.EffectSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * Applies the clicked effect from the apply button's time: the effect (a preset's, with its filter,
 * or the catalog's, with the project's filter) runs over the video from there with its saved
 * settings, the picked object's mask and the frame it was picked on.
 */
class ApplyEffectTask(
    private val delegate: EffectsViewModelDelegate,
    private val effect: PanelItem.EffectItem,
    private val timeUs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.pendingTime = timeUs
        val preset = delegate.finds.firstOrNull { effect.presetId != null && it.uuid == effect.presetId }
        val info = preset?.effect ?: delegate.effectsRepository.findSetting(effect.effectId) ?: return
        val bitmap = delegate.host.getSourceBitmap() ?: return
        val settings = EffectSettings(info.effectId, delegate.featureFlags.flagsFor(info.effectId).values.toList())
        delegate.job = scope.coroutineContext[Job]
        StartEffectLambda(
            delegate, timeUs, info, settings, preset?.filter ?: delegate.effectLibrary.currentEffect.value,
            delegate.host.getMask(), delegate.host.orientation() && info.invertMask != null, bitmap,
            delegate.host.getPreviewBuffer(),
        )
    }
}
