/*
 * A Map.compute remapping function that adds one to an effect's count and starts a missing count
 * at 1. EffectsAdapter applies it when an effect row attaches.
 */
package ui;

import java.util.function.BiFunction;

import app.effects2.EffectId;

public final class IncrementCount<T, U, R> implements BiFunction {

    public static final IncrementCount INSTANCE = new IncrementCount<>();

    @Override
    public Object apply(Object key, Object count) {
        String id = ((EffectId) key).value;
        Object result = count;

        Integer updated;
        // For example, an absent key gives 1, and 2 becomes 3.
        if (count == null) {
            updated = 1;
        } else {
            int value = (Integer) count;
            updated = value + 1;
        }

        result = updated;
        return result;
    }
}
