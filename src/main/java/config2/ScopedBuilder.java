package config2;

import analytics4.Event;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;


import tracking.Tracker;


/**
 * Holds one base Event and collects one derived Event per target.
 */
public final class ScopedBuilder {
    public final Event config;
    public final Map<Tracker.Holder<?>, Event> results;
    /** The same map as results, under the name some event builders read it by. */
    public final Map<Tracker.Holder<?>, Event> all;
    /** The same map again, under the name the gallery's event builders read it by. */
    public final Map<Tracker.Holder<?>, Event> params;
    /** The same map under the name the adjust panel's events read (the per-tracker events). */
    public final Map<Tracker.Holder<?>, Event> properties;
    /** The same map as results, under the names the older event builders read it by. */
    public final Map<Tracker.Holder<?>, Event> destinations, scopes, targets, result;

    public ScopedBuilder(final Event config) {
        this.config = config;
        this.results = new LinkedHashMap<>();
        this.all = this.results;
        this.params = this.results;
        this.properties = this.results;
        this.destinations = this.scopes = this.targets = this.result = this.results;
    }

    /** The event with what each tracker got of it (once the trackers' mappers ran). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final analytics4.EventMapping getMapping() {
        return new analytics4.EventMapping(config, (Map) results);
    }

    // Keeps the mapped properties only, renames them and applies the defaults
    public final void build(final Tracker.Holder<?> target, final Function1<? super FieldScope, Unit> builder) {
        Map<Tracker.Holder<?>, Event> results = this.results;
        FieldScope scope = new FieldScope(this.config);
        // The block runs first, so its fieldNames and defaults decide what is kept and what it is
        // called.
        builder.invoke(scope);
        Map<String, Object> allProperties = this.config.properties;
        Map<String, Object> selected = new LinkedHashMap<>();

        for (Map.Entry<String, Object> entry : allProperties.entrySet()) {
            // Properties missing from fieldNames are dropped. With no mappings, the result has no
            // properties.
            if (scope.fieldNames.containsKey(entry.getKey())) {
                selected.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String, Object> renamed = new LinkedHashMap<>(MapsKt.mapCapacity(selected.size()));

        for (Map.Entry<String, Object> entry : selected.entrySet()) {
            String key;
            // containsKey already passed, so this throws only when a name is mapped to null.
            if ((key = scope.fieldNames.get(entry.getKey())) == null) {
                throw new IllegalStateException((new StringBuilder()).append("key '").append(entry.getKey()).append("' is not found").toString().toString());
            }

            // If two source names map to the same output name, the later one in iteration order
            // wins.
            renamed.put(key, entry.getValue());
        }
        Map<String, Object> properties = new LinkedHashMap<>(MapsKt.mapCapacity(renamed.size()));

        for (Map.Entry<String, Object> entry : renamed.entrySet()) {
            // Defaults are looked up by the renamed key. A default only fills a null value,
            // and a non-null value is kept.
            Object value = entry.getValue();
            if (value == null) {
                value = scope.defaults.get(entry.getKey());
            }
            properties.put(entry.getKey(), value);
        }

        // A second build for the same target replaces the first.
        results.put(target, new Event(scope.name, properties, scope.enabled));
    }
}
