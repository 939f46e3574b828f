/*
 * Singleton callback that casts its argument to ScopedBuilder and passes it to Analytics.track;
 * AppEventTracker.dismiss hands it to ConfigBuilder.configure for "settings_pressed".
 */
package app.analytics.events;

import tracking.Analytics;
import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Scope setup for "settings_pressed" events.
 */
public final class SettingsPressedConfig extends Lambda implements Function1 {
    public static final SettingsPressedConfig instance = new SettingsPressedConfig();

    public SettingsPressedConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a ScopedBuilder fails here with ClassCastException.
        Analytics.track((ScopedBuilder) obj);
        return Unit.INSTANCE;
    }
}
