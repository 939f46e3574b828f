/*
 * When the settings dialog's animation ends, pushes a new bottom bar model into the start view
 * model, built from 1 and the current badge set.
 */
package app.feed.start;

import androidx.lifecycle.MutableLiveData;

import navigation.BottomBarModel;
import app.settings2.SettingsFragment;

import java.util.Set;

public final class ClearSelectionListener implements SettingsFragment.SettingsAnimationListener {
    public final SettingsFragment dialog;
    public final StartFragment fragment;

    public ClearSelectionListener(StartFragment startFragment, SettingsFragment settingsFragment) {
        this.fragment = startFragment;
        this.dialog = settingsFragment;
    }

    @Override
    public void onAnimationEnd() {
        MutableLiveData<BottomBarModel> bottomBarState = this.fragment.getViewModel2().bottomBarModel;
        Object value = bottomBarState.getValue();
        // With no current model nothing is posted, since there is no badge set to carry over.
        if (value != null) {
            Set<Integer> tabIds = ((BottomBarModel) value).badges;
            bottomBarState.setValue(new BottomBarModel(1, tabIds));
        }
        // Detached even when nothing was posted, so this runs only once per registration.
        this.dialog.animationEndListener = null;
    }
}
