package config2;

import analytics4.Event;

import app.common.CoroutineUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;



import tracking.Tracker;


/**
 * Collects a key, cache flag and values, then hands them to a ScopedBuilder. That builder's
 * per-target results replace the results held here.
 */
public final class ConfigBuilder {
    public String key;
    public boolean cacheEnabled;
    public Map<String, Object> values;
    public Map<Tracker.Holder<?>, Event> results;
    /**
     * The flag a block sets (the install event's reinstall) and configure and the event factory read
     * is cacheEnabled; extras, metadata and attributes hold its starting value for the event
     * builders that only read it under those names (none of them sets it).
     * properties and params are the same map as values.
     */
    public boolean extras, metadata, attributes;
    /** cacheEnabled's starting value under the name the gallery's event builders read it by. */
    public boolean immediate;
    /** The per-tracker events, where the gallery's event builders keep them. */
    public Map filteredParams;
    public Map<String, Object> properties, params;
    /** The event name and the per-tracker events under the names the older event builders set and read them by. */
    public String name;
    public Map<Tracker.Holder<?>, Event> destinations, scopes, targets, result;

    public ConfigBuilder() {
        cacheEnabled = true;
        values = new LinkedHashMap<>();
        extras = metadata = attributes = cacheEnabled;
        immediate = cacheEnabled;
        properties = params = values;
        results = MapsKt.emptyMap();
        destinations = scopes = targets = result = results;
    }

    public final void configure(
            final Function1<? super ScopedBuilder, Unit> builder) {

        ScopedBuilder scoped = new ScopedBuilder(new Event(
                key != null ? key : name,
                values, cacheEnabled));
        builder.invoke(scoped);
        // Replaces the results wholesale, so entries from an earlier configure call are not kept.
        this.results = scoped.results;
        this.destinations = this.scopes = this.targets = this.result = this.results;
    }

    /** putPairs under the name the gallery's event builders call. */
    public final void putParams(Pair<String, ? extends Object>... pairs) {
        putPairs(pairs);
    }

    public final void putPairs(Pair<String, ? extends Object>... pairs) {
        Map newMap;
        switch (pairs.length) {
            case 0:
                newMap = MapsKt.emptyMap();
                break;
            case 1:
                newMap = MapsKt.mapOf(pairs[0]);
                break;
            default:
                newMap = new LinkedHashMap<>(MapsKt.mapCapacity(pairs.length));
                for (Pair<String, ? extends Object> pair : pairs) {
                    newMap.put(pair.getFirst(), pair.getSecond());
                }
        }
        // Goes through putNonNull, so pairs with null values are dropped here as well.
        putNonNull(newMap);
    }

    public final void putNonNull(
            final Map<String, ? extends Object> collection) {

        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, ? extends Object> entry : collection.entrySet()) {
            // Null values are skipped, not stored, so an existing entry under that key keeps its
            // old value.
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // A key that is already present is overwritten by the new wrapped value.
            values.put(entry.getKey(), CoroutineUtils.wrapValue(entry.getKey(), entry.getValue()));
        }
    }

    // The same steps under the names some event builders call them by.
    public final void withScope(final Function1<? super ScopedBuilder, Unit> builder) {
        configure(builder);
    }

    public final void addProperties(Pair<String, ? extends Object>... pairs) {
        putPairs(pairs);
    }

    public final void addParams(Pair<String, ? extends Object>... pairs) {
        putPairs(pairs);
    }
}
