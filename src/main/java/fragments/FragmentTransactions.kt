package fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

/**
 * Caps every fragment the manager holds at [state]: STARTED while a screen is shown over them,
 * RESUMED to let them run again.
 */
fun FragmentTransaction.setMaxLifecycleOfFragments(manager: FragmentManager, state: Lifecycle.State) {
    for (fragment in manager.fragments) {
        setMaxLifecycle(fragment, state)
    }
}
