package app.common;

import app.controls.ValueHolder;

/**
 * Turns a value given to an analytics event or user property into one the trackers can send:
 * strings, numbers and booleans as they are, a {@link ValueHolder} (the tracking enums) as its
 * value string. Any other type is refused with IllegalStateException naming the key.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    public static Object wrapValue(String key, Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof ValueHolder) {
            return ((ValueHolder) value).getValue();
        }
        throw new IllegalStateException("Unsupported type of value for key '" + key + "': " + value.getClass().getName());
    }
}
