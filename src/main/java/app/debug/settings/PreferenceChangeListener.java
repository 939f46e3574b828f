/*
 * A single listener type serving two items of the user ratings category: as a change listener it
 * parses and stores a typed expected propagation fps, and as a click listener it advances the
 * edited-video saved counter. Which role runs depends on which setter it is registered with. Both
 * roles read settings through the owner's fields and cast them to concrete types.
 */
package app.debug.settings;

import androidx.preference.Preference;

import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;

import kotlin.text.StringsKt;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final UserRatingsPreferences owner;

    public PreferenceChangeListener(UserRatingsPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        UserRatingsPreferences userRatingsPreferences = this.owner;
        // A newValue that is not a String counts as no input, so nothing is stored.
        String input = obj instanceof String ? (String) obj : null;
        Float parsed = null;
        if (input != null) {
            // Text that is not a plain float is ignored.
            parsed = StringsKt.toFloatOrNull(input);
            if (parsed != null) {
                float floatValue = parsed.floatValue();
                VideoEditorPreferences videoEditorPreferences = (VideoEditorPreferences) userRatingsPreferences.debugSettings;
                videoEditorPreferences.propagationFpsAverage.setValue(videoEditorPreferences, VideoEditorPreferences.PROPERTIES[1], floatValue);
                preference.setSummary(String.valueOf(floatValue));
            }
        }
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        UserRatingsPreferences userRatingsPreferences = this.owner;
        // Cycles the saved-times counter through 0..4
        int editedVideoSavedTimes2 = ((((UserPreferences) userRatingsPreferences.userSettings).getEditedVideoSavedTimes() + 1) % 5);
        UserPreferences userPreferences = (UserPreferences) userRatingsPreferences.userSettings;
        // Written through the delegate at index 3 of UserPreferences.PROPERTIES rather than a
        // setter.
        userPreferences.editedVideoSavedTimes.setValue(userPreferences, UserPreferences.PROPERTIES[3], editedVideoSavedTimes2);
        preference.setSummary(String.valueOf(editedVideoSavedTimes2));
        return true;
    }
}
