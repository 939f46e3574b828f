/*
 * Function object that logAppCrashed hands to withScope: invoke casts its argument to
 * ScopedBuilder, passes it to Analytics.appsFlyer and returns Unit.
 */
package app.analytics;

import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class AppCrashedEventParams extends Lambda implements Function1 {
    /**
     * A single shared instance; the class has no fields of its own.
     */
    public static final AppCrashedEventParams INSTANCE = new AppCrashedEventParams();

    @Override
    public Object invoke(Object withScope) {
        ScopedBuilder pair = (ScopedBuilder) withScope;

        Analytics.appsFlyer(pair);

        return Unit.INSTANCE;
    }

    public AppCrashedEventParams() {
        super(1);
    }
}
