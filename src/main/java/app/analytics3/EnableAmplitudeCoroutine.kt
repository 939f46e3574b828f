/*
 * Re-syncs consent through the helper each time the EnableAmplitude setting on the Amplitude
 * settings store changes.
 */
package app.analytics3

class EnableAmplitudeCoroutine(private val helper: AttributionHandler) {

    suspend operator fun invoke() {
        (helper.consentSource as app.settings.AmplitudeSettings).store.trackSettingsChanged("com.velbero.app.analyticsSettings.EnableAmplitude")
            .collect { helper.syncConsent() }
    }
}
