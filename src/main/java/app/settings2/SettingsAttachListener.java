/*
 * Single-method callback that is handed a SettingsFragment.
 */
package app.settings2;

public interface SettingsAttachListener {
    void onSettingsAttached(SettingsFragment settingsFragment);
}
