/*
 * Builds a "User" debug category with two actions that reset values in the user settings: one
 * clears the accepted Privacy Policy update flag, the other clears the age-collected flag and
 * shows that flag as its summary. Every use casts the injected ClockHolder to UserPreferences, so
 * the age item needs that concrete type while the screen is still being built, and the privacy
 * item needs it on click.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;


import app.settings.UserPreferences;

import config3.ClockHolder;

import settings2.PreferenceConfigurator;

public final class DialogsPreferences extends PreferenceConfigurator {
    /**
     * Declared as ClockHolder, but every use casts it to UserPreferences.
     */
    public final ClockHolder settings;

    @Override
    public void configure(PreferenceScreen screen) {
        Context context = screen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_dialogs");
        if (!TextUtils.equals("User", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("User");
        }
        screen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        Preference preference = new Preference(context2, null);
        preference.setKey("debug_reset_privacy_update_accepted");
        if (!TextUtils.equals("RESET accepted Privacy Policy update", preference.getTitle())) {
            preference.setTitle("RESET accepted Privacy Policy update");
        }
        preference.setOnPreferenceClickListener(clicked -> {
            ((UserPreferences) this.settings).setAcceptedPrivacyPolicyUpdate(false);
            return true;
        });
        preferenceCategory.addPreference(preference);
        Context context3 = preferenceCategory.getContext();
        Preference preference2 = new Preference(context3, null);
        preference2.setKey("debug_reset_collected_user_age");
        if (!TextUtils.equals("RESET collected user age", preference2.getTitle())) {
            preference2.setTitle("RESET collected user age");
        }
        StringBuilder builder = new StringBuilder("Age collected: ");
        // The flag is read once at build time, so if age was collected the summary starts as "Age
        // collected: true".
        UserPreferences userPreferences = (UserPreferences) settings;
        builder.append(userPreferences.isAgeCollected());
        preference2.setSummary(builder.toString());
        preference2.setOnPreferenceClickListener(clicked -> {
            ((UserPreferences) this.settings).setAgeCollected(false);
            // The summary is written as a literal rather than read back, matching the false just
            // stored.
            clicked.setSummary("Age collected: false");
            return true;
        });
        preferenceCategory.addPreference(preference2);
    }

    public DialogsPreferences(ClockHolder settings) {
        this.settings = settings;
    }
}
