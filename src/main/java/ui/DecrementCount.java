/*
 * A remapping function for Map.compute that lowers an effect's count by one. Returning null makes
 * compute remove the key, and a missing count stays missing.
 */
package ui;

import java.util.function.BiFunction;

import app.effects2.EffectId;

public final class DecrementCount<T, U, R> implements BiFunction {

    public static final DecrementCount INSTANCE = new DecrementCount<>();

    @Override
    public Object apply(Object key, Object count) {
        String id = ((EffectId) key).value;
        Object result = count;

        Integer updated;
        if (count == null) {
            result = null;
        } else {
            int value = (Integer) count;
            // For example, 3 becomes 2, while 1 becomes null and the entry is dropped.
            updated = (value == 1) ? null : value - 1;
            result = updated;
        }

        return result;
    }
}
