/*
 * Singleton one-argument callback that has the FieldScope it receives fill its field names;
 * AppEventTracker.cancel adds it as the leading scope.
 */
package app.analytics.events;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Leading scope callback applied to "screen_opened" events.
 */
public final class ScreenOpenedStart extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final ScreenOpenedStart instance = new ScreenOpenedStart();

    public ScreenOpenedStart() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((FieldScope) obj).fillFieldNames();
        return Unit.INSTANCE;
    }
}
