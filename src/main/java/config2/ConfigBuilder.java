package config2;

import analytics4.Event;

import app.common.CoroutineUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import mp.u_2;

import app.main.i_2;

import tracking.Tracker;

import vp.l_2;

/**
 * Collects a key, cache flag and values, then hands them to a ScopedBuilder. That builder's
 * per-target results replace the results held here.
 */
public final class ConfigBuilder {
    public String key;
    public boolean cacheEnabled;
    public Map<String, Object> values;
    public Map<Tracker.Holder<?>, Event> results;

    public ConfigBuilder() {
        cacheEnabled = true;
        values = new LinkedHashMap<>();
        results = u_2.a;
    }

    public final void configure(
            final l_2<? super ScopedBuilder, lp.u_2> builder) {

        ScopedBuilder scoped = new ScopedBuilder(new Event(
                key,
                values, cacheEnabled));
        builder.c(scoped);
        // Replaces the results wholesale, so entries from an earlier configure call are not kept.
        this.results = scoped.results;
    }

    public final void putPairs(lp.l_2<String, ? extends Object>... pairs) {
        Map newMap;
        switch (pairs.length) {
            case 0:
                newMap = u_2.a;
                break;
            case 1:
                newMap = i_2.l(pairs[0]);
                break;
            default:
                newMap = new LinkedHashMap<>(i_2.k(pairs.length));
                for (lp.l_2<String, ? extends Object> pair : pairs) {
                    newMap.put(pair.a, pair.b);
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
}
