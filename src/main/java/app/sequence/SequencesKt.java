/*
 * Sequence helpers: toList drains a sequence into a list, and filter wraps it in a
 * FilteringSequence that keeps matches.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

public final class SequencesKt extends SequenceBase {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        // Returns the empty list for no elements, a single-element list for one element, and
        // otherwise the filled ArrayList.
        return CollectionsKt.optimizeReadOnlyList(arrayList);
    }

    public static final Sequence filter(Sequence sequence, Function1 predicate) {
        // sendWhen true keeps the elements for which the predicate returns true.
        return new FilteringSequence(sequence, true, predicate);
    }
}
