package app.preferences;

import android.content.SharedPreferences;

import app.settings.UserPreferences;

/**
 * The user preferences as the view-model component reads them (createSettingsReader()).
 */
public class SettingsReader extends UserPreferences {
    public SettingsReader(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }
}
