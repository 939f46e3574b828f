package adapters;

import config3.Prefs;

/**
 * The editor settings a backoff policy reads.
 */
public final class SettingsAdapter {
    public final Prefs settings;

    public SettingsAdapter(Prefs settings) {
        this.settings = settings;
    }
}
