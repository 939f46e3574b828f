/*
 * A Map.compute remapping function that EffectsAdapter applies when an eraser row attaches. It
 * raises the count by one and starts a missing count at 1.
 */
package ui;

import java.util.function.BiFunction;

import app.effects2.EffectId;

public final class IncrementCountAlt<T, U, R> implements BiFunction {

    public static final IncrementCountAlt INSTANCE = new IncrementCountAlt<>();

    @Override
    public Object apply(Object key, Object count) {
        String id = ((EffectId) key).value;
        Object result = count;

        Integer updated;
        // For example, no entry gives 1, and 4 becomes 5.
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
