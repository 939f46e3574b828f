/*
 * Brings the tracker's tab bar to position 1 and the motion layout to the filters scene;
 * ShowFiltersSuspend runs it as a launch block. The transition is picked from the current scene:
 * editor or effects. Once the filters scene completes, TabShown carries the selected position. If
 * the layout is already in the filters scene, no event is posted.
 */
package app.tabs

import app.text.awaitTransitionComplete
import com.velbero.app.R

internal suspend fun TabSelectionTracker.showFiltersSuspend() {
    val layout = binding.motionLayout
    if (binding.tabLayout.getSelectedTabPosition() != 1) {
        TabSelectionTracker.selectTabSilently(this, 1)
    }
    val currentState = layout.getCurrentState()
    if (currentState != R.id.scene_filters) {
        if (currentState == R.id.scene_editor) {
            layout.setTransition(R.id.transition_editor_filters)
        } else if (currentState == R.id.scene_effects) {
            layout.setTransition(R.id.transition_effects_filters)
        }
        // From any scene other than the two checked, the layout plays whichever transition it last
        // had set.
        layout.transitionToEnd()
        val sceneId = R.id.scene_filters
        layout.awaitTransitionComplete(sceneId)
        events.setValue(TabSelectionTracker.TabEvent.TabShown(binding.tabLayout.getSelectedTabPosition()))
        return
    }
}

/** The launch block the tab state observer starts: (tracker, completion). */
class ShowFiltersSuspend(private val tracker: TabSelectionTracker) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored; only the tracker is kept.
     */
    constructor(tracker: TabSelectionTracker, completion: kotlin.coroutines.Continuation<*>?) : this(tracker)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = tracker.showFiltersSuspend()
}
