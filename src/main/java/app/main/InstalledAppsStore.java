package app.main;

import android.content.SharedPreferences;

/**
 * Remembers, per package name, whether that app was installed at the last launch, so a change
 * can be reported once.
 */
public final class InstalledAppsStore {
    /** The shared preferences the states are kept in. */
    public final Object sharedPreferences;

    public InstalledAppsStore(SharedPreferences preferences) {
        this.sharedPreferences = preferences;
    }

    /** The preference key of one package's installed state. */
    public final String preferenceKey(String packageName) {
        return "com.velbero.app.installed." + packageName;
    }
}
