/*
 * Turns the age check fragment's verification result into the next age check state, carrying the
 * chosen date and country into the error state when the check fails.
 */
package app.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;
import app.logger.Logger2;

import com.velbero.app.main.ui.MainActivity;
import com.velbero.app.main.ui.MainActivityViewModel;

/**
 * Reacts to age check fragment verification result.
 */
public final class AgeValidResultListener implements FragmentResultListener {

    public final MainActivity activity;

    public AgeValidResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Logger2 logger = MainActivity.logger;
        MainActivityViewModel viewModel = activity.getMainViewModel();
        // A missing ResultAgeValid key reads as false, so an incomplete bundle leads to AgeError;
        // missing date or country entries come back null.
        boolean ageValid = bundle.getBoolean("ResultAgeValid");
        BirthDate selectedDate = (BirthDate) bundle.getParcelable("ResultSelectedDate");
        CountryRegion userCountry = (CountryRegion) bundle.getSerializable("ResultUserCountry");
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
        // A valid result gives the shared Verified instance; anything else builds a fresh
        // AgeError.
        viewModel.ageCheckState.setValue(ageValid ? AgeCheckState.Verified.instance : new AgeCheckState.AgeError(selectedDate, userCountry));
    }
}
