/*
 * Stateless single-instance function that calls fill_field_names on the FieldScope it receives and
 * returns Unit; SettingsAnalytics passes it to Analytics.withAttrs for "screen_opened".
 */
package app.analytics2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import config2.FieldScope;

public final class ScreenOpenedAttrs extends Lambda implements Function1 {
    public static final ScreenOpenedAttrs instance = new ScreenOpenedAttrs();


    public ScreenOpenedAttrs() {
        super(1);
    }


    @Override
    public Object invoke(Object fieldScope) {
        ((FieldScope) fieldScope).fill_field_names();
        return Unit.INSTANCE;
    }

}
