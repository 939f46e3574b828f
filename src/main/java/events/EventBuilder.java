package events;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.CoroutineUtils;
import kotlin.Pair;

/**
 * Builds one analytics event: its name, its properties (null values are left out) and, once the
 * processors ran, what each tracker gets of it.
 */
public final class EventBuilder {
    public String name;
    public final Map<String, Object> properties = new LinkedHashMap<>();
    public boolean enabled = true;
    public Map processedProperties = new LinkedHashMap<>();

    /** The properties, the sent flag and the per-tracker mapping under the names the effect-start step uses. */
    public final Map<String, Object> params = properties;
    public boolean isImportant = true;
    public analytics4.EventMapping mapping;

    public final void param(Pair<String, ? extends Object> pair) {
        put(pair);
    }

    public final void put(Pair<String, ? extends Object> pair) {
        if (pair.getSecond() != null) {
            properties.put(pair.getFirst(), CoroutineUtils.wrapValue(pair.getFirst(), pair.getSecond()));
        }
    }
}
