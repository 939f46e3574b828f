package app.di;

import javax.inject.Provider;

import settings.Settings;

public final class SettingsProvider implements Provider {
    @Override
    public Object get() {
        // Always returns the same Settings.INSTANCE.
        return Settings.INSTANCE;
    }

    public static final class Holder {
        public static final SettingsProvider INSTANCE = new SettingsProvider();
    }
}
