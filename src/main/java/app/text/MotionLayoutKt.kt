package app.text

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Suspends until the MotionLayout has completed a transition into the specified state ID.
 *
 * This function uses a listener that is removed when the coroutine is cancelled.
 * If the transition does not complete within the timeout, the listener is removed and an exception is thrown.
 *
 * @param targetStateId The ID of the target state.
 * @param timeoutMillis The maximum time to wait in milliseconds.
 */
suspend fun MotionLayout.awaitTransitionComplete(
  targetStateId: Int,
  timeoutMillis: Long = 5000,
) {
  // Exit early if the state is already the target state
  if (this.currentState == targetStateId) {
    // Without this check, a layout already resting in the target state would wait for a completion
    // callback that may never come, until the timeout.
    return
  }

  // Declared outside the timeout block so the catch below can reach the registered listener.
  var listener: MotionLayout.TransitionListener? = null
  try {
    withTimeout(timeoutMillis) {
      suspendCancellableCoroutine<Unit> { continuation ->
        // Create a listener that resumes the coroutine when the transition is complete
        val transitionListener = TransitionCompletionListener(targetStateId, this@awaitTransitionComplete, continuation)

        // Add a handler to remove the listener if the coroutine is cancelled
        continuation.invokeOnCancellation {
          this@awaitTransitionComplete.removeTransitionListener(transitionListener)
        }
        // The cancellation handler is set before the listener is added, so any cancellation,
        // timeout included, removes it.
        this@awaitTransitionComplete.addTransitionListener(transitionListener)
        listener = transitionListener
      }
    }
  } catch (e: TimeoutCancellationException) {
    // Clean up the listener on timeout
    listener?.let { this@awaitTransitionComplete.removeTransitionListener(it) }
    throw CancellationException("Transition to state with id: $targetStateId did not complete in timeout.", e)
  }
}
