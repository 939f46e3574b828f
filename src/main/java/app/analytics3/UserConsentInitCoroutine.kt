/*
 * Pushes the AppsFlyer id again whenever the Firebase user id or the terms-accepted setting
 * changes.
 */
package app.analytics3

class UserConsentInitCoroutine(private val helper: AttributionHandler) {

    suspend operator fun invoke() {
        (helper.consentSource as app.settings.AmplitudeSettings).store.trackSettingsChanged(
            "com.velbero.app.user.FirebaseUserId",
            "com.velbero.app.appSettings.TermsAndConditionsAccepted"
        ).collect { helper.pushAppsFlyerId() }
    }
}
