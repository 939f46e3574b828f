/*
 * Unregisters itself and calls applyScreenState(true, false) on the start view model once no
 * fragment is tagged SettingsFragment and the back stack is no deeper than the recorded depth.
 */
package app.feed.start;

import androidx.fragment.app.FragmentManager;

/**
 * Listens for back‑stack changes to detect when the user navigates back
 * from the Settings screen and updates the ViewModel accordingly.
 */
public final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final FragmentManager fragmentManager;

    public final int backStackDepth;

    public final StartFragment fragment;

    public SettingsBackStackListener(FragmentManager fm,
                                     int backStackCount,
                                     StartFragment frag) {
        this.fragmentManager = fm;
        this.backStackDepth  = backStackCount;
        this.fragment        = frag;
    }

    @Override
    public void onBackStackChanged() {
        boolean settingsGone = fragmentManager
                .findFragmentByTag("SettingsFragment") == null;

        // For example, with a recorded depth of 1, a pop from 2 entries to 1 passes this check,
        // while a stack still holding 2 entries does not.
        boolean backedOut = fragmentManager.getBackStackEntryCount() <= backStackDepth;

        if (settingsGone && backedOut) {
            fragmentManager.removeOnBackStackChangedListener(this);

            fragment.getViewModel2().applyScreenState(true, false);
        }
    }
}
