/*
 * Answers the watermark row's flag query by reading the fragment's watermarkPrefs as
 * VideoEditorPreferences on every call, not caching a value.
 */
package app.settings2;

import app.settings.VideoEditorPreferences;

import config3.Prefs;

import ui.display.DisplayOptions;

public final class SettingsWatermarkToggle implements DisplayOptions.FlagSupplier {
    public final SettingsFragment fragment;

    @Override
    public boolean get() {
        Prefs prefs;
        prefs = fragment.watermarkPrefs;
        if (prefs == null) {
            prefs = null;
        }
        return ((VideoEditorPreferences) prefs).isWatermarkOn2();
    }

    public SettingsWatermarkToggle(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
