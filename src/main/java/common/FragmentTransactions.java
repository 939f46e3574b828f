package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * Fragment transaction helpers of the editor screen.
 */
public final class FragmentTransactions {
    private FragmentTransactions() {
    }

    /**
     * Caps, in the same transaction, every fragment already in manager at state (the screens
     * under a newly added one pause while it is shown).
     */
    public static FragmentTransaction setMaxLifecycle(FragmentTransaction transaction, FragmentManager manager, Lifecycle.State state) {
        for (Fragment fragment : manager.getFragments()) {
            transaction.setMaxLifecycle(fragment, state);
        }
        return transaction;
    }
}
