/*
 * Brings the tracker's tab bar to position 0 and the motion layout to the effects scene;
 * ShowEffectsSuspend runs it as a launch block. The transition is picked from the current scene:
 * editor or filters. Once the effects scene completes, TabShown carries the selected position. If
 * the layout is already in the effects scene, no event is posted.
 */
package app.tabs

import app.text.awaitTransitionComplete
import com.velbero.app.R

internal suspend fun TabSelectionTracker.showEffectsSuspend() {
    val layout = binding.motionLayout
    val tabLayout = binding.tabLayout
    if (tabLayout.getSelectedTabPosition() != 0) {
        TabSelectionTracker.selectTabSilently(this, 0)
    }
    val currentState = layout.getCurrentState()
    if (currentState != R.id.scene_effects) {
        if (currentState == R.id.scene_editor) {
            layout.setTransition(R.id.transition_editor_effects)
        } else if (currentState == R.id.scene_filters) {
            layout.setTransition(R.id.transition_filters_effects)
        }
        // From any scene other than the two checked, the layout plays whichever transition it last
        // had set.
        layout.transitionToEnd()
        val sceneId = R.id.scene_effects
        layout.awaitTransitionComplete(sceneId)
        events.setValue(TabSelectionTracker.TabEvent.TabShown(binding.tabLayout.getSelectedTabPosition()))
        return
    }
}

/** The launch block the tab state observer starts: (tracker, completion). */
class ShowEffectsSuspend(private val tracker: TabSelectionTracker) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored; only the tracker is kept.
     */
    constructor(tracker: TabSelectionTracker, completion: kotlin.coroutines.Continuation<*>?) : this(tracker)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = tracker.showEffectsSuspend()
}
