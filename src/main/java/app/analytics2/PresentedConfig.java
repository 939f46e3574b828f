/*
 * Stateless single-instance function that casts its argument to ScopedBuilder, hands it to
 * Analytics.send and returns Unit; SettingsAnalytics passes it to ConfigBuilder.configure for the
 * "settings_presented" event.
 */
package app.analytics2;

import tracking.Analytics;

import config2.ScopedBuilder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PresentedConfig extends Lambda implements Function1 {
    public static final PresentedConfig instance;

    static {
        instance = new PresentedConfig();
    }

    public PresentedConfig() {
        super(1);
    }


    @Override
    public Object invoke(Object scopedBuilder) {
        Analytics.send((ScopedBuilder) scopedBuilder);
        return Unit.INSTANCE;
    }
}
