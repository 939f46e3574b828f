/*
 * Orders Long values with Kotlin compareValues, which puts null before any non-null value.
 */
package app.resources;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DurationComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // Any argument that is not a Long or null throws ClassCastException here.
        return ComparisonsKt.compareValues((Long) first, (Long) second);
    }
}
