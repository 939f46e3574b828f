package config2;

import analytics4.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Mutable scope for one build block. Name and enabled start from the config and may be changed by
 * the block.
 */
public final class FieldScope {
    public final Event config;
    /** The same event as config, under the name the screen view blocks read it by. */
    public final Event event;
    public String name;
    public boolean enabled;
    public final Map<String, String> fieldNames;
    public final Map<String, Object> defaults;

    public FieldScope(final Event config) {
        this.config = config;
        this.event = config;
        this.name = config.name;
        this.enabled = config.enabled;
        // Source name to output name. Only properties whose names appear here survive
        // ScopedBuilder.build.
        this.fieldNames = new LinkedHashMap<>();
        this.defaults = new LinkedHashMap<>();
    }

    // Maps every property of the config to itself
    public final void fillFieldNames() {
        Map<String, String> fieldNames = this.fieldNames;
        Iterable<String> names = this.config.properties.keySet();
        Collection<Pair<String, String>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));
        for (String name : names) {
            pairs.add(new Pair<>(name, name));
        }
        MapsKt.putAll(fieldNames, pairs);
    }

    // The same step under the names the session and screen events call it by.
    public final void selectAll() {
        fillFieldNames();
    }

    public final void fill_field_names() {
        fillFieldNames();
    }

    // The same step under the name the share events' steps call it by
    public final void enable() {
        fillFieldNames();
    }
}
