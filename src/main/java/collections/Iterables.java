package collections;

import java.util.Collection;

/**
 * Collection size helpers of the editor screen.
 */
public final class Iterables {
    private Iterables() {
    }

    /** The size of iterable when it is a collection, else defaultSize (a capacity guess). */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
