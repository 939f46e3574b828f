/*
 * Reports the measured video quality. The calibration step runs on the installer's dispatcher, and
 * only a freshly computed result is logged and turned into the can-edit-video user property.
 */
package app.main

import app.domain.CachedValue
import client.AnalyticsClient
import analytics4.UserProperty
import app.analytics.AnalyticsEvents
import app.effects.CodecProbe
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.velbero.app.main.ui.MainActivityViewModel
import kotlinx.coroutines.withContext
import main.installer.CalibrateVideoOutputPresetCoroutine
import main.installer.ResourceInstaller
import video.VideoPresets

internal suspend fun CalibrateVideoPresetCoroutine(viewModel: MainActivityViewModel) {
    // The calibration block is called directly with no continuation, and its result is cast to a
    // cached value.
    val videoPreset =
        withContext(
            (viewModel.contextHolder as ResourceInstaller).dispatchers.dispatcher,
            { @Suppress("UNCHECKED_CAST") (CalibrateVideoOutputPresetCoroutine(null).invoke(this, null) as CachedValue<CodecProbe.VideoQuality>) },
        )

    // A cached result returns early, so logging and the user property happen only when the value
    // was just computed.
    if (videoPreset.isCached) return

    // Presets other than HD, FULL_HD and HDR, INVALID included, are logged as NONE.
    viewModel.analyticsEvents.logVideoQuality(
        when (videoPreset.value) {
            VideoPresets.Preset.HD -> AnalyticsEvents.VideoQuality.HD
            VideoPresets.Preset.FULL_HD -> AnalyticsEvents.VideoQuality.FULL_HD
            VideoPresets.Preset.HDR -> AnalyticsEvents.VideoQuality.HDR
            else -> AnalyticsEvents.VideoQuality.NONE
        },
    )

    // Only INVALID turns editing off. Any other preset, such as HD, sets it to true.
    val canEditVideo = videoPreset.value != VideoPresets.Preset.INVALID
    (viewModel.analyticsHolder as AnalyticsClient).setCanEditVideo(canEditVideo)
}

/**
 * The same work as a coroutine body, in the form the view model launches it.
 */
class CalibrateVideoPresetCoroutine(
    private val viewModel: MainActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CalibrateVideoPresetCoroutine(viewModel)
}
