/*
 * Brings the tracker's tab bar and motion layout to tab position 3; ShowAdjustSuspend runs it as a
 * launch block. The tab is selected silently, then a transition is chosen from the layout's
 * current scene and played to its end. TabShown is posted only after the end scene completes. If
 * the layout already sits in that scene, nothing is posted.
 */
package app.tabs

import app.text.awaitTransitionComplete
import com.velbero.app.R

internal suspend fun TabSelectionTracker.showAdjustSuspend() {
    val motionLayout = binding.motionLayout
    if (binding.tabLayout.getSelectedTabPosition() != 3) {
        TabSelectionTracker.selectTabSilently(this, 3)
    }
    val currentState = motionLayout.getCurrentState()
    if (currentState != R.id.scene_filters) {
        if (currentState == R.id.scene_editor) {
            motionLayout.setTransition(R.id.transition_editor_filters)
        } else if (currentState == R.id.scene_effects) {
            motionLayout.setTransition(R.id.transition_effects_filters)
        }
        // From any scene other than the two checked, the layout plays whichever transition it last
        // had set.
        motionLayout.transitionToEnd()
        val sceneId = R.id.scene_filters
        motionLayout.awaitTransitionComplete(sceneId)
        events.setValue(TabSelectionTracker.TabEvent.TabShown(binding.tabLayout.getSelectedTabPosition()))
        return
    }
}

/** The launch block the tab state observer starts: (tracker, completion). */
class ShowAdjustSuspend(private val tracker: TabSelectionTracker) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored; only the tracker is kept.
     */
    constructor(tracker: TabSelectionTracker, completion: kotlin.coroutines.Continuation<*>?) : this(tracker)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = tracker.showAdjustSuspend()
}
