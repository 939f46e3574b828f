/*
 * Given to Analytics.appMetrica by LaunchFirstTimeParams: invoke casts its argument to FieldScope,
 * runs fillFieldNames and returns Unit.
 */
package app.analytics;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstLaunchSetup extends Lambda implements Function1 {
    /**
     * A single shared instance; the class has no fields of its own.
     */
    public static final FirstLaunchSetup INSTANCE = new FirstLaunchSetup();

    @Override
    public Object invoke(Object withNames) {
        FieldScope withNames2 = (FieldScope) withNames;

        withNames2.fillFieldNames();

        return Unit.INSTANCE;
    }

    public FirstLaunchSetup() {
        super(1);
    }
}
