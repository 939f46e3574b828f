/*
 * Keeps one timing registry per name and defines the value types used to report results.
 * getOrCreate looks up a MetricsRegistry in a static map and creates it on first request, giving
 * it a logger for that name. Each registry owns a map of named Buckets, and each Bucket holds
 * named Timers. A Timer records a start mark, taken from System.nanoTime() by default. The Summary
 * subclasses Empty, Single and Grouped carry results, and their toString prints nanosecond values
 * as milliseconds.
 */
package app.resources;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Logger;
import logging.LoggerFactory;

public final class MetricsRegistry {
    /**
     * Fetched from LoggerFactory under the registry's name when getOrCreate creates the registry.
     */
    public final Logger logger;
    public static final long baseTime;
    /**
     * Insertion-ordered map from bucket name. sections refers to this same map object, so a bucket
     * put under either name is seen through both.
     */
    public final Map<String, Bucket> buckets;
    /** The same map as buckets, under the name the processor manager reads it by. */
    public final Map<String, Bucket> sections;

    public static final MetricsRegistry Companion = null;
    /** The same value under the name the image pipeline reads. */
    public static final MetricsRegistry INSTANCE = Companion;

    /**
     * Static and shared by every caller. Entries keep the order in which names were first
     * requested.
     */
    public static final Map<String, MetricsRegistry> registry;

    static {
        baseTime = 0L;
        registry = new LinkedHashMap<>();
    }

    /**
     * Returns the registry stored under name, or creates and stores one, so repeated calls with
     * the same name return the same object.
     */
    public static final MetricsRegistry getOrCreate(String name) {
        // The cast holds because the static initializer assigns a LinkedHashMap to registry.
        LinkedHashMap<String, MetricsRegistry> linkedHashMap = (LinkedHashMap<String, MetricsRegistry>) registry;
        MetricsRegistry metricsRegistry = linkedHashMap.get(name);
        if (metricsRegistry == null) {
            metricsRegistry = new MetricsRegistry(LoggerFactory.INSTANCE.getLogger(name), null);
            linkedHashMap.put(name, metricsRegistry);
        }
        return metricsRegistry;
    }

    public static final class Bucket {
        /**
         * Both fields start null. Nothing here creates the timers map, so it has to be assigned
         * before any timer is added.
         */
        public String name;
        public Map<String, Timer> timers;
    }


    public static final class Timer {
        /**
         * Neither constructor sets this field, so it stays null until assigned. It is the only
         * non-final field of Timer.
         */
        public Long duration;
        public final Long elapsed;
        /** The start mark under the name the processor manager reads it by. */
        public final Long startMark;

        /**
         * Only bit 0 of mask is read. When it is set, the mark is taken from System.nanoTime() at
         * construction; when it is clear, the given timeMark is used.
         */
        public Timer(Long timeMark, int mask) {
            Long mark;
            if ((mask & 1) != 0) {
                // nanoseconds since the monotonic time source's zero point
                long elapsedNanos = System.nanoTime();
                mark = elapsedNanos;
            } else {
                mark = timeMark;
            }
            // elapsed and startMark always hold the same mark. Both are null when mask bit 0 is
            // clear and timeMark is null.
            this.elapsed = mark;
            this.startMark = mark;
        }

        public Timer() {
            // Passes mask 1, so the mark comes from System.nanoTime().
            this(null, 1);
        }

    }

    /**
     * Common base of the three result shapes. Neither constructor does any work, and the marker
     * argument is ignored.
     */
    public static abstract class Summary {

        public static final class Empty extends Summary {

            /**
             * Shared instance. Empty does not override equals, so equality is identity: a new
             * Empty() does not equal INSTANCE.
             */
            public static final Empty INSTANCE = new Empty();

            public Empty() {
                super(null);
            }

            @Override
            public String toString() {
                return "Empty";
            }
        }

        public Summary(DefaultConstructorMarker marker) {
        }

        public Summary() {
        }

        public static final class Single extends Summary {

            public final String name;

            /**
             * Stored in nanoseconds, as toString shows by dividing by 1_000_000 to print
             * milliseconds.
             */
            public final long duration;

            public Single(String name, long duration, DefaultConstructorMarker marker) {
                super(null);
                this.name = name;
                this.duration = duration;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Single)) {
                    return false;
                }
                Single single = (Single) other;
                // areEqual handles a null name on either side. durations must match exactly.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.name, single.name) && this.duration == single.duration;
            }

            @Override
            public int hashCode() {
                // Computed as name.hashCode() * 31 + Long.hashCode(duration), so name must be
                // non-null here even though equals accepts null.
                return Long.hashCode(this.duration) + (this.name.hashCode() * 31);
            }

            @Override
            public String toString() {
                // Example: a duration of 2_500_000 prints as duration=2.5ms.
                return "Single(name=" + this.name + ", duration=" + (this.duration / 1_000_000.0) + "ms" + ')';
            }
        }

        public static final class Grouped extends Summary {

            public final String name;
            public final long min;
            public final long max;
            public final long avg;
            public final long median;
            /**
             * Printed as stored, with no unit conversion; total is printed the same way.
             */
            public final float avgFreq;
            public final int total;

            public Grouped(String name, long min, long max, long avg, long median, float avgFreq, int total,
                    DefaultConstructorMarker marker) {
                super(null);
                this.name = name;
                this.min = min;
                this.max = max;
                this.avg = avg;
                this.median = median;
                this.avgFreq = avgFreq;
                this.total = total;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Grouped)) {
                    return false;
                }
                Grouped grouped = (Grouped) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // matches Float.hashCode.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.name, grouped.name) && this.min == grouped.min && this.max == grouped.max && this.avg == grouped.avg && this.median == grouped.median && Float.compare(this.avgFreq, grouped.avgFreq) == 0 && this.total == grouped.total;
            }

            @Override
            public int hashCode() {
                // Folds the fields left to right as h = h * 31 + hash(field), starting from
                // name.hashCode() and ending with total.
                return ((Float.hashCode(this.avgFreq) + ((Long.hashCode(this.median) + ((Long.hashCode(this.avg) + ((Long.hashCode(this.max) + ((Long.hashCode(this.min) + (this.name.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31) + this.total;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("Grouped(name=");
                sb.append(this.name);
                sb.append(", min=");
                // Example: a min of 1_250_000 prints as min=1.25ms. max, avg and median are
                // converted the same way.
                sb.append(this.min / 1_000_000.0).append("ms");
                sb.append(", max=");
                sb.append(this.max / 1_000_000.0).append("ms");
                sb.append(", avg=");
                sb.append(this.avg / 1_000_000.0).append("ms");
                sb.append(", median=");
                sb.append(this.median / 1_000_000.0).append("ms");
                sb.append(", avgFreq=");
                sb.append(this.avgFreq);
                sb.append(", total=");
                sb.append(this.total);
                sb.append(')');
                return sb.toString();
            }

        }
    }

    /**
     * The marker is ignored. Each registry gets its own new bucket map, shared with sections.
     */
    public MetricsRegistry(Logger logger, DefaultConstructorMarker marker) {
        this.logger = logger;
        this.buckets = new LinkedHashMap<>();
        this.sections = this.buckets;
    }
}
