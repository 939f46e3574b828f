package app.main

import analytics.core.Analytics
import analytics.events.UserPropertiesEvent
import analytics4.UserProperty
import app.analytics.AnalyticsEvents
import app.attributes.AnalyticsClientImpl
import com.velbero.app.main.ui.MainActivityViewModel
import kotlinx.coroutines.withContext
import main.installer.CalibrateVideoOutputPresetCoroutine
import main.installer.ResourceInstaller
import video.VideoPresets

/**
 * Calibrates the output preset on the installer's dispatcher, then logs the result to analytics.
 */
internal suspend fun CalibrateVideoPresetCoroutine(viewModel: MainActivityViewModel) {
    val videoPreset =
        withContext(
            (viewModel.contextHolder as ResourceInstaller).dispatchers.dispatcher,
            CalibrateVideoOutputPresetCoroutine(),
        )

    // A cached preset returns here, so quality and can_edit_video are logged only after a fresh
    // calibration.
    if (videoPreset.isCached) return

    viewModel.analyticsEvents.logVideoQuality(
        when (videoPreset.value) {
            VideoPresets.Preset.HD -> AnalyticsEvents.VideoQuality.HD
            VideoPresets.Preset.FULL_HD -> AnalyticsEvents.VideoQuality.FULL_HD
            VideoPresets.Preset.HDR -> AnalyticsEvents.VideoQuality.HDR
            else -> AnalyticsEvents.VideoQuality.NONE
        },
    )

    // Any preset other than INVALID counts as editable, even one logged as NONE above.
    val canEditVideo = videoPreset.value != VideoPresets.Preset.INVALID
    val tracker = (viewModel.analyticsHolder as AnalyticsClientImpl).tracker
    val event =
        UserPropertiesEvent(
            UserProperty("can_edit_video", UserProperty.Value.Text(canEditVideo.toString()), true),
        )
    Analytics.process(event)
    val properties = event.properties
    // Hands each property to the provider registered for its type.
    if (tracker.isEnabled()) {
        for ((type, property) in properties) {
            // A type with no registered provider is skipped.
            tracker.providers[type]?.setUserProperty(property)
        }
    }
}
