package eventdata;

import java.util.Map;

import analytics4.Event;
import analytics4.EventMapping;
import tracking.Tracker;

/** An event with what each tracker gets of it (the result of the processors). */
public final class ProcessedEvent {
    public final EventData data;
    public final Map<Tracker.Holder<?>, Event> trackers;
    /** The same, as the analytics hub's filters take it. */
    public final EventMapping mapping;

    public ProcessedEvent(EventData data, Map trackers) {
        this.data = data;
        this.trackers = trackers;
        this.mapping = new EventMapping(data.event, trackers);
    }
}
