package processing;

import events.EventContext;
import tracking.Analytics;

/** Runs the default processors on an event: all its properties for every default tracker. */
public final class EventProcessors {

    private EventProcessors() {
    }

    public static void process(EventContext context) {
        Analytics.track(context.scoped);
    }
}
