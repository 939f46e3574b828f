/*
 * Starts an effect for a panel item. It takes the effect from a matching find or from the
 * repository, resets the UI state and hides the stop frame. If playback is stopped, it launches
 * projection generation on the delegate scope. A matrix result becomes an EditState applied on the
 * main context; any other result clears processing and resets the UI state.
 */
package ui

import app.effects2.EffectInfo
import app.effects2.EffectSettings
import effects.FilterId
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.state.UiState

private class StartEffectContinuation(
    private val delegate: EffectsViewModelDelegate,
    private val effectItem: PanelItem.EffectItem,
    private val timestamp: Long,
) {
    suspend operator fun invoke() {
        val item = effectItem
        // A find only matches when the item carries a preset id.
        val find = delegate.finds.find {
            item.presetId != null && it.uuid == item.presetId
        }
        // A matched find supplies both the effect and the filter; without one, the effect comes
        // from the repository by effect id and the filter stays null.
        val effect = find?.effect ?: delegate.effectsRepository.findSetting(item.effectId)
        // For an unknown effect, return before any UI state is touched.
        if (effect == null) return
        val filter = find?.filter
        val currentState = delegate.host.uiState
        currentState.value = UiState.Empty
        val model = delegate.host.playerModel
        val value = model.value
        if (value != null) {
            model.value = value.copy(stopFrameVisible = false)
        }
        // The effect starts only while not playing; the resets above happen either way.
        if (!delegate.host.isPlaying.value) {
            val featureFlag = delegate.featureFlags.settingsFor(effect.effectId)
            val effectsList = featureFlag.values.toList()
            val settings = EffectSettings(effect.effectId, effectsList)
            startEffect(effect, settings, filter, timestamp)
        }
        // The display frame is cleared unless a stop frame is active, whether or not the effect
        // started.
        if (!delegate.host.isStopFrameActive()) {
            delegate.host.displayFrameState.value = null
        }
    }

    private fun startEffect(
        effect: EffectInfo,
        settings: EffectSettings,
        filter: FilterId?,
        timestampUs: Long,
    ) {
        val data = delegate.host.maskData()
        // Without mask data nothing launches and the processing flag stays unchanged.
        if (data != null) {
            // The mask is inverted only when preview is enabled and the effect defines invertMask.
            val invertMask = delegate.host.isPreviewEnabled && effect.invertMask != null
            val bitmap = delegate.host.frameBuffer
            val frame = delegate.host.currentFrame
            // Set before launch; this coroutine clears it only on a non-matrix result.
            delegate.host.setProcessing(true)
            val scope = delegate.scope
            scope.launch {
                // timestampUs is passed both as timestampUs and as timestamp.
                val matrixResult = generateProjection(
                    effectId = effect.effectId,
                    size = effect.configuration,
                    maskData = data,
                    timestampUs = timestampUs,
                    widthPx = effect.widthPx,
                    bitmap = frame,
                    alpha = effect.alpha,
                    mode = effect.mode,
                    invertMask = invertMask,
                    filterId = filter,
                    filterSettings = settings,
                    invertVertical = effect.invertVertical,
                    vertices = effect.vertices,
                    timestamp = timestampUs,
                    buffer = bitmap,
                )
                if (matrixResult !is MatrixResult.Matrix) {
                    delegate.host.setProcessing(false)
                    delegate.host.uiState.value = UiState.Empty
                    return@launch
                }
                val state = EditState(
                    matrix = matrixResult.matrix,
                    maskData = data,
                    effect = effect.effectId,
                    mode = effect.mode,
                    filterId = filter,
                    filterSettings = settings,
                    isInteracting = false,
                )
                withContext(delegate.context.main) {
                    delegate.host.applyEdit(state)
                }
            }
        }
    }
}
