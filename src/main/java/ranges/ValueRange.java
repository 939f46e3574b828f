package ranges;

import kotlin.ranges.ClosedFloatingPointRange;

/**
 * A closed float range with start() and end() accessors, as the mask slider code reads the brush
 * size range. It wraps the range it is built from and answers every range call the same way.
 */
public final class ValueRange implements ClosedFloatingPointRange<Float> {
    public final ClosedFloatingPointRange<Float> range;

    public ValueRange(ClosedFloatingPointRange<Float> range) {
        this.range = range;
    }

    public final Float start() {
        return range.getStart();
    }

    public final Float end() {
        return range.getEndInclusive();
    }

    @Override
    public Float getStart() {
        return range.getStart();
    }

    @Override
    public Float getEndInclusive() {
        return range.getEndInclusive();
    }

    @Override
    public boolean lessThanOrEquals(Float a, Float b) {
        return range.lessThanOrEquals(a, b);
    }

    @Override
    public boolean contains(Float value) {
        return range.contains(value);
    }

    @Override
    public boolean isEmpty() {
        return range.isEmpty();
    }

    @Override
    public String toString() {
        return range.toString();
    }
}
