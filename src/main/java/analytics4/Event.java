package analytics4;



import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for an analytics event. Equality and hash both use name, properties and isEnabled, so
 * events differing only in the flag are distinct.
 */
public final class Event {
    public final String name;
    public final Map<String, Object> properties;
    /** The same map as properties, under the name the Firebase tracker reads it by. */
    public final Map<String, Object> parameters;
    public final boolean isEnabled;
    /** isEnabled under the name the config merger and field scopes read it by. */
    public final boolean enabled;

    public Event(String name, Map<String, ? extends Object> map, boolean isEnabled) {
        this.name = name;
        // Unchecked cast. The caller's map is kept by reference, so later changes to it show up
        // here.
        this.properties = (Map<String, Object>) map;
        this.parameters = this.properties;
        this.isEnabled = isEnabled;
        this.enabled = isEnabled;
    }

    /** What each tracker gets of the event, when it was worked out before the event is sent. */
    public EventMapping mapping;

    /** The event as its builder made it, with what each tracker gets of it. */
    public Event(Event payload, EventMapping mapping) {
        this(payload.name, payload.properties, payload.isEnabled);
        this.mapping = mapping;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        if (!Intrinsics.areEqual(this.name, event.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.properties, event.properties)) {
            return false;
        }
        return this.isEnabled == event.isEnabled;
    }

    public int hashCode() {
        // Throws if name or properties is null, although equals accepts nulls. For example, name
        // hash 5, properties hash 2, enabled gives (5*31+2)*31+1 = 4868.
        int hashCode = (((this.name.hashCode() * 31) + this.properties.hashCode()) * 31) + (this.isEnabled ? 1 : 0);
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Event(name=");
        builder.append(this.name);
        builder.append(", properties=");
        builder.append(this.properties);
        builder.append(", isEnabled=");
        return builder.append(this.isEnabled).append(')').toString();
    }
}
