/*
 * A Map.compute remapping function that EffectsAdapter uses for eraser rows: it subtracts one from
 * the count and returns null at one, which removes the key.
 */
package ui;

import java.util.function.BiFunction;

import app.effects2.EffectId;

public final class DecrementCountAlt<T, U, R> implements BiFunction {

    public static final DecrementCountAlt INSTANCE = new DecrementCountAlt<>();

    @Override
    public Object apply(Object key, Object count) {
        String id = ((EffectId) key).value;
        Object result = count;

        Integer updated;
        if (count == null) {
            result = null;
        } else {
            int value = (Integer) count;
            // For example, 2 becomes 1, and 1 becomes null so the entry disappears.
            updated = (value == 1) ? null : value - 1;
            result = updated;
        }

        return result;
    }
}
