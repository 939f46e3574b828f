package app.tabs

import app.text.awaitTransitionComplete
import com.velbero.app.R

/**
 * Leaves the selected tab at position 3, then animates the motion layout to scene_filters and
 * sends TabShown once it settles.
 */
internal suspend fun TabSelectionTracker.showAdjustSuspend() {
    val motionLayout = binding.motionLayout
    // Position 3 is selected only when a different tab is selected.
    if (binding.tabLayout.getSelectedTabPosition() != 3) {
        TabSelectionTracker.selectTabSilently(this, 3)
    }
    val currentState = motionLayout.getCurrentState()
    // Already on scene_filters: no transition runs and no TabShown is sent.
    if (currentState != R.id.scene_filters) {
        if (currentState == R.id.scene_editor) {
            motionLayout.setTransition(R.id.transition_editor_filters)
        } else if (currentState == R.id.scene_effects) {
            motionLayout.setTransition(R.id.transition_effects_filters)
        }
        // From any scene other than editor or effects, the transition already set on motionLayout
        // is the one used.
        motionLayout.J()
        val sceneId = R.id.scene_filters
        motionLayout.awaitTransitionComplete(sceneId)
        events.l(TabSelectionTracker.TabEvent.TabShown(binding.tabLayout.getSelectedTabPosition()))
        return
    }
}
