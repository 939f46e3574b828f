/*
 * Moves the bottom motion layout to the settings-control scene unless it is already there: it
 * awaits completion on the settings scene, calls DelayUtils.delay(150L), then runs the control
 * transition to its end.
 */
package app.ui.settings

import app.text.awaitTransitionComplete
import app.ui.binding.EditorBinding
import com.velbero.app.R
import timing.DelayUtils

internal suspend fun showControls(effectSettingsView: EditorBinding) {
    val bottomMotionLayout = effectSettingsView.bottomMotionLayout
    if (bottomMotionLayout.currentState != R.id.scene_effect_settings_control) {
        bottomMotionLayout.awaitTransitionComplete(R.id.scene_effect_settings)
        DelayUtils.delay(150L)
        bottomMotionLayout.setTransition(R.id.transition_effect_settings__effect_settings_control)
        bottomMotionLayout.transitionToEnd()
    }
}
