/*
 * Injection provider returning a fresh SettingsMerger on every get; INSTANCE holds one shared
 * provider.
 */
package app.effects.core;

public final class SettingsMergerProvider implements javax.inject.Provider {

    public static final class SettingsMergerHolder {
        public static final SettingsMergerProvider INSTANCE = new SettingsMergerProvider();
    }

    @Override
    public Object get() {
        return new SettingsMerger();
    }
}
