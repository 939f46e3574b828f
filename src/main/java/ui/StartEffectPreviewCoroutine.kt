/*
 * Starts an effect preview for a panel item on a source bitmap. It takes the effect from the
 * item's preset, or else looks it up by id, and publishes that effect's settings to the host. It
 * then shrinks the bitmap if it is too large and feeds the rendered preview events to an
 * EffectPreviewCollector.
 */
package ui

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import image.Mask
import app.presets.PresetsRepositoryImpl
import app.effects2.EffectSettings
import app.effects.CodecProbe
import app.editor.bitmap.ScaleBitmapCoroutine
import kotlin.math.max
import kotlin.math.min

internal class StartEffectPreviewCoroutine(
    private val request: PanelItem.EffectItem,
    private val owner: EffectsViewModelDelegate,
    private val source: Bitmap,
    private val params: Mask,
) {
    suspend fun invokeSuspend() {
        val inlinePreset = request.presetId
            ?.let { id -> (owner.contourRepository as PresetsRepositoryImpl).getPreset(id) }

        // If neither the preset nor the repository yields an effect, the method returns before
        // changing any host state.
        val effect = inlinePreset?.effect
            ?: owner.effectsRepository.findSetting(request.effectId)
            ?: return

        val mask = inlinePreset?.filter

        val timeline = owner.featureFlags.settingsFor(effect.effectId)
            .values.toList()
        // An empty settings list publishes null, not an empty EffectSettings.
        owner.host.effectSettings().value =
            if (timeline.isNotEmpty()) EffectSettings(effect.effectId, timeline) else null

        val maxQuality = minOf(
            CodecProbe.preferredQuality,
            CodecProbe.VideoQuality.HD,
            CodecProbe.VideoQuality.COMPARATOR,
        )

        // The source is reused only when both sides fit the caps. With caps of 720 and 1280, a
        // 720x1280 bitmap passes unchanged. A 1080x1920 bitmap is scaled on the default
        // dispatcher.
        val scaled = if (
            min(source.width, source.height) <= maxQuality.shortDimension &&
            max(source.width, source.height) <= maxQuality.longDimension
        ) {
            source
        } else {
            withContext(
                Dispatchers.Default,
                ScaleBitmapCoroutine(source, maxQuality.shortDimension, maxQuality.longDimension, null),
            )
        }

        owner.bitmapLoader.renderPreview(
            effect,
            owner.host.effectSettings(),
            mask,
            params,
            owner.host.orientation(),
            scaled,
        ).collect(EffectPreviewCollector(owner))
    }
}
