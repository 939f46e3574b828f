package preferences;

import android.content.SharedPreferences;

/**
 * The app's SharedPreferences as handed to RemoteConfigFetcher, which only keeps it.
 */
public final class PreferenceHelper {
    public final SharedPreferences preferences;

    public PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
