/*
 * Exposes the static DebugSettingsProvider.instance as an injectable binding; the Holder keeps one
 * provider object for the component to wrap.
 */
package app.di;

import javax.inject.Provider;

import debug.DebugSettingsProvider;

public final class SettingsProvider implements Provider {
    @Override
    public Object get() {
        // Always returns the same DebugSettingsProvider instance.
        return DebugSettingsProvider.instance;
    }

    public static final class Holder {
        public static final SettingsProvider INSTANCE = new SettingsProvider();
    }
}
