/*
 * Brings the tracker's tab bar to position 2 and the motion layout to the editor scene;
 * ShowEditSuspend runs it as a launch block. The transition is picked from the current scene:
 * filters or effects. Once the editor scene completes, TabShown carries the selected position. If
 * the layout is already in the editor scene, no event is posted.
 */
package app.tabs

import app.text.awaitTransitionComplete
import com.velbero.app.R

internal suspend fun TabSelectionTracker.showEditSuspend() {
    val motionLayout = binding.motionLayout
    if (binding.tabLayout.getSelectedTabPosition() != 2) {
        TabSelectionTracker.selectTabSilently(this, 2)
    }
    val currentState = motionLayout.getCurrentState()
    if (currentState != R.id.scene_editor) {
        if (currentState == R.id.scene_filters) {
            motionLayout.setTransition(R.id.transition_filters_editor)
        } else if (currentState == R.id.scene_effects) {
            motionLayout.setTransition(R.id.transition_effects_editor)
        }
        // From any scene other than the two checked, the layout plays whichever transition it last
        // had set.
        motionLayout.transitionToEnd()
        val sceneId = R.id.scene_editor
        motionLayout.awaitTransitionComplete(sceneId)
        events.setValue(TabSelectionTracker.TabEvent.TabShown(binding.tabLayout.getSelectedTabPosition()))
        return
    }
}

/** The launch block the tab state observer starts: (tracker, completion). */
class ShowEditSuspend(private val tracker: TabSelectionTracker) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored; only the tracker is kept.
     */
    constructor(tracker: TabSelectionTracker, completion: kotlin.coroutines.Continuation<*>?) : this(tracker)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = tracker.showEditSuspend()
}
