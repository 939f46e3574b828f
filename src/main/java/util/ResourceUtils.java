package util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import fragments.FragmentTransactionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Fragment lifecycle and coroutine helpers for the Java callers.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** Caps every fragment of the manager at the given state, in the given transaction. */
    public static void applyMaxLifecycle(FragmentTransaction transaction, FragmentManager manager, Lifecycle.State state) {
        FragmentTransactionsKt.setMaxLifecycleOfFragments(transaction, manager, state);
    }

    /** Throws the scope's cancellation once its job is no longer active (a loop's check between steps). */
    public static void ensureActive(CoroutineScope scope) {
        CoroutineScopeKt.ensureActive(scope);
    }
}
