/*
 * Adapts a Sequence to Iterable for for-each loops. Each iterator() call delegates to the
 * sequence, so whether repeat passes work depends on that sequence.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return this.sequence.iterator();
    }
}
