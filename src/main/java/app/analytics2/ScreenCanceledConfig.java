/*
 * Stateless single-instance function that casts its argument to ScopedBuilder, passes it to
 * Analytics.send and returns Unit; SettingsAnalytics hands it to ConfigBuilder.configure when it
 * records the "settings_screen_canceled" event.
 */
package app.analytics2;

import tracking.Analytics;

import config2.ScopedBuilder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScreenCanceledConfig extends Lambda implements Function1 {
    public static final ScreenCanceledConfig instance;

    static {
        instance = new ScreenCanceledConfig();
    }

    public ScreenCanceledConfig() {
        super(1);
    }


    @Override
    public Object invoke(Object scopedBuilder) {
        Analytics.send((ScopedBuilder) scopedBuilder);
        return Unit.INSTANCE;
    }
}
