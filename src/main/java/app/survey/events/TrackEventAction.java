/*
 * Stateless callback that hands a ScopedBuilder to Analytics.track and returns Unit. It is shared
 * through INSTANCE.
 */
package app.survey.events;

import tracking.Analytics;
import config2.ScopedBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackEventAction extends Lambda implements Function1 {
    public static final TrackEventAction INSTANCE = new TrackEventAction();

    @Override
    public final Object invoke(Object value) {
        // An argument that is not a ScopedBuilder throws ClassCastException before anything is
        // tracked.
        Analytics.track((ScopedBuilder) value);
        return Unit.INSTANCE;
    }

    public TrackEventAction() {
        super(1);
    }
}
