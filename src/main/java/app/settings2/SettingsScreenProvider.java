/*
 * Singleton supplier that always returns ScreenId.ScreenName.SETTINGS_SCREEN; in onViewCreated,
 * SettingsFragment stores it in the feedback view model's actions field.
 */
package app.settings2;

import app.screen.ScreenId;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SettingsScreenProvider extends Lambda implements Function0 {
    public static final SettingsScreenProvider INSTANCE = new SettingsScreenProvider();

    public SettingsScreenProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return ScreenId.ScreenName.SETTINGS_SCREEN;
    }
}
