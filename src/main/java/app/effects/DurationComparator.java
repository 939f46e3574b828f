package app.effects;

import f.e_2;

import java.util.Comparator;

/**
 * Orders fq.a_2 values by their a field. Any other argument type throws ClassCastException.
 */
public final class DurationComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        long first = ((fq.a_2) a).a;
        fq.a_2 firstDuration = new fq.a_2(first);
        long second = ((fq.a_2) b).a;
        return e_2.f(firstDuration, new fq.a_2(second));
    }
}
