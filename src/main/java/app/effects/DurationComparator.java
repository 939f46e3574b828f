package app.effects;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders durations (Long nanoseconds). Any other argument type throws ClassCastException.
 */
public final class DurationComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Long first = (Long) a;
        Long second = (Long) b;
        return ComparisonsKt.compareValues(first, second);
    }
}
