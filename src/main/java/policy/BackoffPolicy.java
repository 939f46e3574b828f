package policy;

import adapters.SettingsAdapter;

/**
 * A retry policy over the editor settings (AppComponent.backoffPolicy()).
 */
public final class BackoffPolicy {
    public final SettingsAdapter settings;

    public BackoffPolicy(SettingsAdapter settings) {
        this.settings = settings;
    }
}
