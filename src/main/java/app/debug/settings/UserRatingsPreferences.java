/*
 * Builds the "User ratings" debug category for testing the rate-us prompt: a button that shows the
 * sheet only when shouldPrompt passes, two counters that cycle on each click, the last rated app
 * version, and the expected propagation fps. The saved-times counter and the fps field are handled
 * by PreferenceChangeListener, which reads userSettings and debugSettings from this instance. The
 * sheet is shown through the host fragment's child fragment manager.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.widget.Toast;
import app.menu.MenuCallback;
import rateus.RateUsFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;


import app.menu.RatingPrompt;

import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;

import app.trace.StackTraceFilter;

import config3.ClockHolder;
import config3.Prefs;


import settings2.PreferenceConfigurator;

public final class UserRatingsPreferences extends PreferenceConfigurator {
    /**
     * Declared as ClockHolder but cast to UserPreferences wherever it is used.
     */
    public final ClockHolder userSettings;
    public final Prefs debugSettings;
    public final RatingPrompt dialogs;
    /**
     * Only its filters field is read, cast to String and passed to shouldPrompt.
     */
    public final StackTraceFilter ratingStore;
    public final Fragment host;

    @Override
    public void configure(PreferenceScreen preferenceScreen) {
        Context context = preferenceScreen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_user_ratings");
        if (!TextUtils.equals("User ratings", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("User ratings");
        }
        // Only the show-dialog button is visible until the category is expanded.
        preferenceCategory.setInitialExpandedChildrenCount(1);
        preferenceScreen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        Preference preference = new Preference(context2, null);
        if (!TextUtils.equals("SHOW rate us com.velbero.app.feature.common.dialog", preference.getTitle())) {
            preference.setTitle("SHOW rate us com.velbero.app.feature.common.dialog");
        }
        // The summary is a fixed text; it is not computed from the values that shouldPrompt
        // checks.
        preference.setSummary("Conditions:\n- edited video saved at least 2 times\n- rating com.velbero.app.feature.common.dialog presented at most 3 times\n- user haven't rated current app version\n- expected propagation fps is at least 10");

        preference.setOnPreferenceClickListener(clicked -> {
            // Shows the sheet as the app would, only when the conditions above hold.
            if (this.dialogs.shouldPrompt((String) this.ratingStore.filters)) {
                // The tag passed to show identifies the sheet in the child fragment manager.
                RateUsFragment.Companion.newInstance(false, MenuCallback.Destination.SETTINGS).show(this.host.getChildFragmentManager(), "RateUsDialogFragment");
            } else {
                Toast.makeText(clicked.getContext(), "Conditions are not met", Toast.LENGTH_SHORT).show();
            }
            return true;
        });
        preferenceCategory.addPreference(preference);
        Context context3 = preferenceCategory.getContext();
        Preference preference2 = new Preference(context3, null);
        if (!TextUtils.equals("INCREMENT edited video saved times", preference2.getTitle())) {
            preference2.setTitle("INCREMENT edited video saved times");
        }
        // Seeded once; later summaries come from the click listener.
        preference2.setSummary(String.valueOf(((UserPreferences) this.userSettings).getEditedVideoSavedTimes()));

        // A new listener instance, separate from the one given to the fps field below; it keeps no
        // state of its own.
        preference2.setOnPreferenceClickListener(new PreferenceChangeListener(this));
        preferenceCategory.addPreference(preference2);
        Context context4 = preferenceCategory.getContext();
        Preference preference3 = new Preference(context4, null);
        if (!TextUtils.equals("INCREMENT rating com.velbero.app.feature.common.dialog presented programmatically times", preference3.getTitle())) {
            preference3.setTitle("INCREMENT rating com.velbero.app.feature.common.dialog presented programmatically times");
        }
        preference3.setSummary(String.valueOf(((UserPreferences) this.userSettings).getRatingDialogPresentedProgrammaticallyTimes()));

        preference3.setOnPreferenceClickListener(clicked -> {
            // Cycles the counter through 0..4, like the saved-times item above.
            UserPreferences userPreferences = (UserPreferences) this.userSettings;
            // For example, 2 becomes 3 and 4 wraps to 0, the same 0..4 range as the saved-times
            // counter.
            int times = (userPreferences.getRatingDialogPresentedProgrammaticallyTimes() + 1) % 5;
            userPreferences.setRatingDialogPresentedProgrammaticallyTimes(times);
            clicked.setSummary(String.valueOf(times));
            return true;
        });
        preferenceCategory.addPreference(preference3);
        Context context5 = preferenceCategory.getContext();
        EditTextPreference editTextPreference = new EditTextPreference(context5, null);
        editTextPreference.setKey("com.velbero.app.user.lastRatedAppVersion");
        if (!TextUtils.equals("SET last rated app version", editTextPreference.getTitle())) {
            editTextPreference.setTitle("SET last rated app version");
        }
        UserPreferences userPreferences = (UserPreferences) this.userSettings;
        // Read through the delegate at index 4 of UserPreferences.PROPERTIES.
        editTextPreference.setSummary((String) userPreferences.lastRatedAppVersion.getValue(userPreferences, UserPreferences.PROPERTIES[4]));
        editTextPreference.setOnPreferenceChangeListener((changed, newValue) -> {
            // String.valueOf turns a null newValue into "null" instead of throwing.
            changed.setSummary(String.valueOf(newValue));
            return true;
        });
        preferenceCategory.addPreference(editTextPreference);
        Context context6 = preferenceCategory.getContext();
        EditTextPreference editTextPreference2 = new EditTextPreference(context6, null);
        editTextPreference2.setKey("debug_edit_expected_propagation_fps");
        if (!TextUtils.equals("SET expected propagation fps", editTextPreference2.getTitle())) {
            editTextPreference2.setTitle("SET expected propagation fps");
        }
        VideoEditorPreferences videoEditorPreferences = (VideoEditorPreferences) this.debugSettings;
        // Seeded with the stored float, shown the way String.valueOf formats it, such as "10.0".
        editTextPreference2.setSummary(String.valueOf(((Number) videoEditorPreferences.propagationFpsAverage.getValue(videoEditorPreferences, VideoEditorPreferences.PROPERTIES[1])).floatValue()));
        // The signed flag is not set, so the keyboard offers digits and a decimal point but no
        // minus sign.
        editTextPreference2.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        editTextPreference2.setOnPreferenceChangeListener(new PreferenceChangeListener(this));
        preferenceCategory.addPreference(editTextPreference2);
    }

    public UserRatingsPreferences(Fragment host, ClockHolder userSettings, Prefs debugSettings, RatingPrompt dialogs, StackTraceFilter ratingStore) {
        this.host = host;
        this.userSettings = userSettings;
        this.debugSettings = debugSettings;
        this.dialogs = dialogs;
        this.ratingStore = ratingStore;
    }
}
