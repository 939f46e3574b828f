/*
 * Used by logSessionStarted through withScope: invoke casts the argument to ScopedBuilder, runs
 * Analytics.appsFlyer on it and returns Unit.
 */
package app.analytics;

import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class SessionStartedParams extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the class keeps no fields of its own.
     */
    public static final SessionStartedParams INSTANCE = new SessionStartedParams();

    @Override
    public Object invoke(Object withScope) {
        ScopedBuilder pair = (ScopedBuilder) withScope;

        Analytics.appsFlyer(pair);

        return Unit.INSTANCE;
    }

    public SessionStartedParams() {
        super(1);
    }
}
