/*
 * Holds an event together with a map from holder keys to the version of the event each key gets.
 * The fields trackers and events refer to one and the same map object, so a change made through
 * either name shows through the other. Equality and the hash use the event and the map, but the
 * text form lists only the map's keys.
 */
package analytics4;

import app.controls.Adjustable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventMapping {
    public final Event event;
    public final Map<Adjustable.Holder<?>, Event> trackers;
    /** The same map as trackers, under the name the install tracker reads it by. */
    public final Map<Adjustable.Holder<?>, Event> events;

    public EventMapping(Event event, Map<Adjustable.Holder<?>, Event> map) {
        this.event = event;
        this.trackers = map;
        this.events = map;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMapping)) {
            return false;
        }
        EventMapping eventMapping = (EventMapping) obj;
        if (!Intrinsics.areEqual(this.event, eventMapping.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackers, eventMapping.trackers)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The event's hash is multiplied by 31 and the map's hash is added, using the same two
        // fields that equals compares, so equal mappings hash alike.
        return this.trackers.hashCode() + (this.event.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("EventMapping(event=");
        builder.append(this.event);
        builder.append(", trackers=");
        builder.append(this.trackers.keySet());
        builder.append(')');
        return builder.toString();
    }
}
