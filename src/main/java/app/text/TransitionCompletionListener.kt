/*
 * Resumes a suspended coroutine once the given MotionLayout completes a transition into the target
 * state, removing itself first so later completions no longer reach it.
 */
package app.text

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import kotlinx.coroutines.CancellableContinuation

internal class TransitionCompletionListener(
  private val targetState: Int,
  private val layout: MotionLayout,
  private val continuation: CancellableContinuation<Unit>,
) : TransitionAdapter() {
  override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
    // Completions into any other state are ignored, and the listener stays registered.
    if (currentId == targetState) {
      // Remove the listener from the layout to stop receiving callbacks
      layout.removeTransitionListener(this)
      // Resume the coroutine
      continuation.resume(Unit, EmptyThrowableHandler)
    }
  }
}
