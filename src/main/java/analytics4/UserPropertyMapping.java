/*
 * Pairs a user property with a map from holder keys to the version of the property each key gets.
 * Equality compares the property and the map. The hash is the property's hash times 31 plus the
 * map's hash. The text form shows the property and only the map's keys, not the per-key
 * properties.
 */
package analytics4;

import app.controls.Adjustable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UserPropertyMapping {
    public final UserProperty property;
    public final Map<Adjustable.Holder<?>, UserProperty> trackers;

    public UserPropertyMapping(UserProperty userProperty, Map<Adjustable.Holder<?>, UserProperty> map) {
        this.property = userProperty;
        this.trackers = map;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPropertyMapping)) {
            return false;
        }
        UserPropertyMapping userPropertyMapping = (UserPropertyMapping) obj;
        if (!Intrinsics.areEqual(this.property, userPropertyMapping.property)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackers, userPropertyMapping.trackers)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.trackers.hashCode() + (this.property.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UserPropertyMapping(property=");
        builder.append(this.property);
        builder.append(", trackers=");
        // Only the keys are printed, so two mappings that differ only in their per-key properties
        // print the same text.
        builder.append(this.trackers.keySet());
        builder.append(')');
        return builder.toString();
    }
}
