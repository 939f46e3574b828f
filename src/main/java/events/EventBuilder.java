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

    public final void put(Pair<String, ? extends Object> pair) {
        if (pair.getSecond() != null) {
            properties.put(pair.getFirst(), CoroutineUtils.wrapValue(pair.getFirst(), pair.getSecond()));
        }
    }
}
