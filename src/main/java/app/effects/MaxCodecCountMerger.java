/*
 * Remapping function for Map.compute that raises a key's stored decoder count to the size of a
 * live list, reading the size when applied.
 */
package app.effects;

import java.util.List;
import java.util.function.BiFunction;

public final class MaxCodecCountMerger implements BiFunction {
    public final List codecs;

    public MaxCodecCountMerger(List codecs) {
        this.codecs = codecs;
    }

    // Keeps the highest codec count recorded for a key
    @Override
    public final Object apply(Object key, Object count) {
        Number current = (Integer) count;
        // Example: stored 3 with a list of 2 gives 3; no entry with a list of 2 gives 2.
        return Math.max((current == null ? Integer.valueOf(0) : current).intValue(), this.codecs.size());
    }
}
