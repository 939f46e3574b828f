/*
 * Stateless single-instance function that calls fill_field_names on the FieldScope it receives and
 * returns Unit; SettingsAnalytics passes it to Analytics.withConfig for "screen_closed".
 */
package app.analytics2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import config2.FieldScope;

public final class ScreenClosedConfig extends Lambda implements Function1 {
    public static final ScreenClosedConfig instance = new ScreenClosedConfig();


    public ScreenClosedConfig() {
        super(1);
    }


    @Override
    public Object invoke(Object fieldScope) {
        ((FieldScope) fieldScope).fill_field_names();
        return Unit.INSTANCE;
    }

}
