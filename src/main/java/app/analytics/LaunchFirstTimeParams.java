/*
 * Run through withScope by logLaunchFirstTime: invoke passes the same ScopedBuilder first to
 * Analytics.appsFlyer and then to Analytics.appMetrica together with FirstLaunchSetup.
 */
package app.analytics;

import config2.ScopedBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class LaunchFirstTimeParams extends Lambda implements Function1 {
    /**
     * A single shared instance; the class has no fields of its own.
     */
    public static final LaunchFirstTimeParams INSTANCE = new LaunchFirstTimeParams();

    @Override
    public Object invoke(Object invoke) {
        ScopedBuilder pair = (ScopedBuilder) invoke;

        Analytics.appsFlyer(pair);
        Analytics.appMetrica(pair, FirstLaunchSetup.INSTANCE);

        return Unit.INSTANCE;
    }

    public LaunchFirstTimeParams() {
        super(1);
    }
}
