package app.di2;

import com.velbero.app.VelberoApp;

import config.SettingsProvider;

/**
 * Returns the application's feature flags when invoked.
 */
public final class LazySettingsProvider extends wp.j_2 implements vp.a_2 {
    public final VelberoApp app;

    public LazySettingsProvider(VelberoApp app) {
        super(0);
        this.app = app;
    }

    @Override
    public Object e() {
        // Reads the field on every call, so it returns null until the feature flags have been set.
        SettingsProvider settings = app.featureFlags;
        return settings == null ? null : settings;
    }
}
