/*
 * Lazy sequence that skips the first count elements of its source. Repeated drop calls fold into
 * one wrapper over the original source. Skipping happens only on the first hasNext or next of each
 * iterator, and once the counter reaches 0 the skip becomes a no-op.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final int count;

    public final Sequence<T> sequence;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        // The fields are assigned first, but a negative count still fails construction with
        // IllegalArgumentException.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
        }
    }


    @Override
    public Sequence<T> drop(int count) {
        // For example, a drop of 3 followed by drop(4) becomes a single drop of 7 over the
        // original source. Integer.MAX_VALUE plus 1 wraps to a negative total.
        int total = this.count + count;
        // A negative total means the sum overflowed, so the drops are chained instead of merged.
        return total < 0 ? new DropSequence<>(this, count) : new DropSequence<>(this.sequence, total);
    }


    @Override
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            public int remaining;

            public DropIterator(DropSequence<T> dropSequence) {
                // Each iterator gets its own source iterator and counter, so every pass skips
                // again from the start.
                this.iterator = dropSequence.sequence.iterator();
                this.remaining = dropSequence.count;
            }

            public final void skip() {
                // Stops early if the source runs out, after which hasNext returns false.
                while (this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.remaining--;
                }
            }

            @Override
            public boolean hasNext() {
                skip();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                skip();
                return this.iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
