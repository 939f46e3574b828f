/*
 * Rebuilds the age check state from stored user preferences whenever the age check fragment posts
 * a state result; the bundle's contents are not read.
 */
package app.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.logger.Logger2;
import app.settings.UserPreferences;
import app.ui.base.ObserverWrappingLiveData;

import com.velbero.app.main.ui.MainActivity;
import com.velbero.app.main.ui.MainActivityViewModel;

/**
 * Reacts to age check fragment state update result.
 */
public final class AgeStateResultListener implements FragmentResultListener {

    public final MainActivity activity;

    public AgeStateResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Logger2 logger = MainActivity.logger;
        MainActivityViewModel viewModel = activity.getMainViewModel();
        ObserverWrappingLiveData ageCheckState = viewModel.ageCheckState;
        UserPreferences preferences = (UserPreferences) viewModel.userPreferences;
        // Restriction wins over everything, giving an AgeError with no date or country. Otherwise
        // an uncollected age gives Unverified and a collected one gives Verified.
        // UpdateAnimationListener uses the same mapping after onboarding.
        ageCheckState.setValue(preferences.isAgeRestricted() ? new AgeCheckState.AgeError(null, null)
                : !((UserPreferences) viewModel.userPreferences).isAgeCollected() ? AgeCheckState.Unverified.instance : AgeCheckState.Verified.instance);
    }
}
