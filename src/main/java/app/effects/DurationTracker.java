/*
 * Times named samples grouped into keyed series and logs the results, either as rates or as
 * duration summaries. forKey hands out one shared tracker per key from a static registry, and each
 * tracker has its own logger. record (or tick) adds a sample stamped with System.nanoTime() to a
 * series and at once fills its end with the time elapsed since that stamp. getFrequency (or fps)
 * turns the gaps between consecutive sample starts into events per second. summarize reduces each
 * series' finished samples to an empty, single or grouped summary and writes the list to the
 * logger.
 */
package app.effects;

import app.logger.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;


public final class DurationTracker {
    public static final DurationTracker NONE = null;
    /**
     * Sentinel for "no measurement": Series.getFrequency returns it for an unknown sample name,
     * and computeFrequency uses it when there is no interval to average.
     */
    public static final long NO_VALUE;
    /**
     * Registry filled by forKey; a key is added once, and its tracker is returned on every later
     * call with the same key.
     */
    public static final Map<String, DurationTracker> instances;

    public final Logger2 scope;
    /**
     * Series by key, each created on its first record; LinkedHashMap keeps first-insertion order,
     * which is the order summarize reports them in.
     */
    public final Map<String, Series> series;

    static {
        NO_VALUE = Long.MAX_VALUE;
        instances = new LinkedHashMap<>();
    }

    public DurationTracker(Logger2 scope, DefaultConstructorMarker defaultConstructorMarker) {
        this.scope = scope;
        this.series = new LinkedHashMap<>();
    }

    /**
     * Lookup-or-create: the first call for a key builds a tracker whose logger is created from
     * that key and stores it. Later calls return that same instance with its accumulated series.
     */
    public static final DurationTracker forKey(String key) {
        DurationTracker tracker = instances.get(key);
        if (tracker == null) {
            tracker = new DurationTracker(Logger2.Companion.create(key), null);
            instances.put(key, tracker);
        }
        return tracker;
    }

    /**
     * Result of summarize for one series; the subtype follows how many samples have a non-null
     * end: none, exactly one, or more.
     */
    public abstract static class Summary {
        public Summary(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final class EmptySummary extends Summary {
            public static final EmptySummary INSTANCE = new EmptySummary();

            public EmptySummary() {
                super(null);
            }

            @Override
            public String toString() {
                return "Empty";
            }
        }

        /**
         * One finished sample; duration is in nanoseconds, the same unit as Sample.end.
         */
        public static final class SingleSummary extends Summary {
            public final String name;
            public final long duration;

            public SingleSummary(String name2, long duration2, DefaultConstructorMarker defaultConstructorMarker) {
                super(null);
                this.name = name2;
                this.duration = duration2;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SingleSummary)) {
                    return false;
                }
                SingleSummary singleSummary = (SingleSummary) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, singleSummary.name)) {
                    return false;
                }
                if (this.duration != singleSummary.duration) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Combines the same two fields that equals compares, using the usual 31
                // multiplier, so equal summaries hash alike.
                return (this.name.hashCode() * 31) + Long.hashCode(this.duration);
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Single(name=");
                sb.append(this.name);
                sb.append(", duration=");
                // Nanoseconds to milliseconds as a double: 1_500_000 prints as 1.5ms.
                sb.append(this.duration / 1_000_000.0).append("ms");
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Statistics over two or more finished samples: min, max, avg and median are nanoseconds,
         * avgFreq is events per second from computeFrequency, and total is the count of finished
         * samples.
         */
        public static final class GroupedSummary extends Summary {
            public final String name;
            public final long min;
            public final long max;
            public final long avg;
            public final long median;
            public final float avgFreq;
            public final int total;

            public GroupedSummary(String name2, long min2, long max2, long avg2, long median2, float avgFreq2, int total2, DefaultConstructorMarker defaultConstructorMarker) {
                super(null);
                this.name = name2;
                this.min = min2;
                this.max = max2;
                this.avg = avg2;
                this.median = median2;
                this.avgFreq = avgFreq2;
                this.total = total2;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof GroupedSummary)) {
                    return false;
                }
                GroupedSummary groupedSummary = (GroupedSummary) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, groupedSummary.name)) {
                    return false;
                }
                if (this.min != groupedSummary.min) {
                    return false;
                }
                if (this.max != groupedSummary.max) {
                    return false;
                }
                if (this.avg != groupedSummary.avg) {
                    return false;
                }
                if (this.median != groupedSummary.median) {
                    return false;
                }
                // avgFreq is compared boxed, so Float.equals applies and NaN equals NaN, which
                // agrees with the Float.hashCode used in hashCode.
                if (!kotlin.jvm.internal.Intrinsics.areEqual((Float) this.avgFreq, groupedSummary.avgFreq)) {
                    return false;
                }
                return this.total == groupedSummary.total;
            }

            @Override
            public int hashCode() {
                return (((((((((((this.name.hashCode() * 31) + Long.hashCode(this.min)) * 31) + Long.hashCode(this.max)) * 31) + Long.hashCode(this.avg)) * 31) + Long.hashCode(this.median)) * 31) + Float.hashCode(this.avgFreq)) * 31) + Integer.hashCode(this.total);
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Grouped(name=");
                sb.append(this.name);
                sb.append(", min=");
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
     * One named stream of samples. samples maps a sample name to its Sample; putting an existing
     * name replaces its Sample but keeps the position of the first insertion.
     */
    public static final class Series {
        public final String name;
        public final Map<String, Sample> samples;

        public Series(String name2) {
            this.name = name2;
            this.samples = new LinkedHashMap<>();
        }

        // Stores the time elapsed since the sample's start as its end, or returns NO_VALUE for an unknown key.
        public final long getFrequency(String key) {
            Sample it = this.samples.get(key);
            long elapsed;
            if (it != null) {
                elapsed = System.nanoTime() - it.start;
                it.end = elapsed;
            } else {
                DurationTracker none = DurationTracker.NONE;
                elapsed = DurationTracker.NO_VALUE;
            }
            return elapsed;
        }
    }

    public static final class Sample {
        /**
         * Null until Series.getFrequency fills it; summarize counts only samples whose end is set.
         */
        public Long end;
        /**
         * computeFrequency subtracts these as longs, so every sample it is given needs a non-null
         * start.
         */
        public final Long start;

        // A new time mark is taken when bit 0 of mask is set; otherwise the start stays null.
        public Sample(Long start2, int mask) {
            Long mark;
            if ((mask & 1) != 0) {
                long reading = System.nanoTime();
                mark = reading;
            } else {
                mark = null;
            }
            this.start = mark;
        }

        public Sample() {
            // The no-argument form passes mask 1, so the start is stamped.
            this(null, 1);
        }
    }

    /**
     * NaN when no series exists for the key; otherwise the rate of its samples in insertion order,
     * which is 0 for fewer than two samples.
     */
    public final float getFrequency(String key) {
        Series it = this.series.get(key);
        return it == null ? Float.NaN : computeFrequency(it.samples.values());
    }

    // Events per second, from the intervals between consecutive sample starts.
    public final float computeFrequency(Collection<Sample> samples) {
        // Starts are gathered in the collection's iteration order; for a Series that is insertion
        // order, so each interval lies between neighbouring insertions.
        ArrayList starts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(samples, 10));
        Iterator<Sample> sampleIterator = samples.iterator();
        while (sampleIterator.hasNext()) {
            starts.add(sampleIterator.next().start);
        }
        Iterator startIterator = starts.iterator();
        Iterable intervals;
        if (!startIterator.hasNext()) {
            intervals = CollectionsKt.emptyList();
        } else {
            // Pairs each start with the one before it: starts 0, 10_000_000 and 30_000_000 ns give
            // intervals 10_000_000 and 20_000_000.
            ArrayList pairIntervals = new ArrayList<>();
            Object before = startIterator.next();
            while (startIterator.hasNext()) {
                Object after = startIterator.next();
                Long afterMark = (Long) after;
                long interval = afterMark - (Long) before;
                pairIntervals.add(interval);
                before = after;
            }
            intervals = pairIntervals;
        }
        long total = 0L;
        for (Long interval : (Iterable<Long>) intervals) {
            total = total + interval;
        }
        // The total is divided by the interval count, samples.size() - 1. Fewer than two samples
        // give no interval and no average.
        long average = samples.size() < 2 ? NO_VALUE : total / (samples.size() - 1);
        // 1000 milliseconds. The average is converted from nanoseconds to milliseconds below, so
        // the quotient is per second. With the example intervals the average is 15_000_000 ns, or
        // 15.0 ms, giving 1000 / 15 ≈ 66.7.
        float second = TimeUnit.SECONDS.toMillis(1L);
        // An average equal to NO_VALUE gives a divisor of positive infinity, so the float result
        // is 0.
        return second / (float) (average == NO_VALUE ? Double.POSITIVE_INFINITY : average / 1_000_000.0);
    }

    /**
     * Adds a sample named name to the series for key, creating the series on first use. The new
     * Sample is stamped at creation. The following getFrequency call then sets its end to the
     * nanoseconds since that stamp, so every recorded sample counts as finished in summarize.
     */
    public final void record(String key, String name) {
        Map<String, Series> allSeries = this.series;
        Series target = allSeries.get(key);
        if (target == null) {
            target = new Series(key);
            allSeries.put(key, target);
        }
        // Reusing a name replaces the earlier Sample, so each name contributes at most one sample
        // to the series.
        target.samples.put(name, new Sample(null, 1));
        target.getFrequency(name);
    }

    /** Events per second of the key's series (getFrequency), under the name the pipelines read. */
    public final float fps(String key) {
        return getFrequency(key);
    }

    /** Same as record: one more sample of the key's series. */
    public final void tick(String key, String name) {
        record(key, name);
    }

    /** Logs the presentation time of a sample queued into the decoder. */
    public final void logConversion(long timeUs) {
        this.scope.d("decoder input sample at " + timeUs + " us");
    }

    /** Logs a decoded output buffer, its size and time against the effect start time. */
    public final void logEffects(int size, long presentationTimeUs, long startTimeUs) {
        this.scope.d("decoded " + size + " bytes at " + presentationTimeUs + " us (effect starts at " + startTimeUs + " us)");
    }

    /** Logs a decoded frame that was rendered. */
    public final void logFrameRecorded(int track) {
        this.scope.d("frame rendered on track " + track);
    }

    /** Logs a codec callback with the buffer's presentation time. */
    public final void logVideoPipeline(String event, long presentationTimeUs) {
        this.scope.d(event + " at " + presentationTimeUs + " us");
    }

    /**
     * Builds one Summary per series, in series order, and logs the whole list through this
     * tracker's logger in one debug line.
     */
    public final void summarize() {
        Iterable<Series> allSeries = this.series.values();
        ArrayList summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allSeries, 10));
        for (Series item : allSeries) {
            Iterable<Sample> samples = item.samples.values();
            ArrayList finished = new ArrayList<>();
            // Only samples with an end count; how many there are, grouped, selects the Summary
            // subtype below.
            for (Sample it : samples) {
                if (!(it.end == null)) {
                    finished.add(it);
                }
            }
            int grouped = finished.size();
            Summary summary;
            if (grouped > 1) {
                ArrayList ends = new ArrayList<>();
                for (Sample finishedSample : (ArrayList<Sample>) finished) {
                    Long end = finishedSample.end;
                    if (end != null) {
                        ends.add(end);
                    }
                }
                // Ascending copy of the end durations; min and max are its first and last
                // elements.
                List sorted = CollectionsKt.sortedWith(ends, new DurationComparator<>());
                long min = (Long) CollectionsKt.first(sorted);
                long max = (Long) CollectionsKt.last(sorted);
                long total = 0L;
                Iterator durations = sorted.iterator();
                while (durations.hasNext()) {
                    total = total + (Long) durations.next();
                }
                // Integer division truncates: ends 2, 5 and 9 sum to 16, giving an avg of 5.
                long avg = total / grouped;
                // Index floor(grouped / 2): for 3 sorted values it picks index 1, the middle one;
                // for 4 it picks index 2, the upper of the two middle values.
                long median = (Long) sorted.get((int) Math.floor(grouped * 0.5));
                // Rate over the finished samples' starts, taken in their series order.
                float avgFreq = computeFrequency(finished);
                summary = new Summary.GroupedSummary(item.name, min, max, avg, median, avgFreq, grouped, null);
            } else {
                // Exactly one finished sample is reported by its end alone; none gives the shared
                // EmptySummary.
                summary = grouped == 1
                        ? new Summary.SingleSummary(item.name, ((Sample) CollectionsKt.first(finished)).end, null)
                        : Summary.EmptySummary.INSTANCE;
            }
            summaries.add(summary);
        }
        Objects.requireNonNull(this.scope);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // ArrayList.toString joins each summary's own toString, for example [Single(name=a,
        // duration=1.5ms), Empty].
        this.scope.d("summary: " + summaries);
    }
}
