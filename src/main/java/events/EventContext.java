package events;

import java.util.Map;

import analytics4.Event;
import config2.ScopedBuilder;
import eventdata.EventData;
import tracking.Tracker;

/** The processors' working state for one event: what each tracker gets of it (properties). */
public final class EventContext {
    public final EventData data;
    public final ScopedBuilder scoped;
    public final Map<Tracker.Holder<?>, Event> properties;

    public EventContext(EventData data) {
        this.data = data;
        this.scoped = new ScopedBuilder(data.event);
        this.properties = scoped.results;
    }
}
