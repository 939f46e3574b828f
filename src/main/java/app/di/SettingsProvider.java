package app.di;

import kp.a_2;

import settings.Settings;

public final class SettingsProvider implements a_2 {
    @Override
    public Object get() {
        // Always returns the same Settings.INSTANCE.
        return Settings.INSTANCE;
    }

    public static final class Holder {
        public static final SettingsProvider INSTANCE = new SettingsProvider();
    }
}
