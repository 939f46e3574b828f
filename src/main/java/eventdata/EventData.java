package eventdata;

import java.util.Map;

import analytics4.Event;

/** An analytics event as the editor's scoped properties build it: name, properties, enabled. */
public final class EventData {
    public final String name;
    public final Map<String, Object> properties;
    public final boolean enabled;
    /** The same event as the trackers take it. */
    public final Event event;

    public EventData(String name, Map<String, ? extends Object> properties, boolean enabled) {
        this.name = name;
        this.properties = (Map<String, Object>) properties;
        this.enabled = enabled;
        this.event = new Event(name, properties, enabled);
    }
}
