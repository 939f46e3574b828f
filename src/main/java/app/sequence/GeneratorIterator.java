/*
 * Iterator that yields a seed and then nextFunction applied to the previous value, ending at the
 * first null. The seed provider runs lazily on the first hasNext or next, not in the constructor.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class GeneratorIterator implements Iterator, KMappedMarker {
    public final GeneratorSequence sequence;
    // -2: seed not taken yet, -1: next value not computed, 0: finished, 1: nextValue is ready
    public int state = -2;
    public Object nextValue;

    public GeneratorIterator(GeneratorSequence sequence) {
        this.sequence = sequence;
    }

    public final void computeNext() {
        Object value;
        // For example, seed 1 with step x -> x < 3 ? x + 1 : null yields 1, 2, 3.
        if (this.state == -2) {
            value = this.sequence.seedProvider.invoke();
        } else {
            value = ((Function1) this.sequence.nextFunction).invoke(this.nextValue);
        }
        this.nextValue = value;
        // A null value ends the sequence and is never returned. A null seed gives an empty
        // sequence.
        int state = value == null ? 0 : 1;
        this.state = state;
    }

    @Override
    public boolean hasNext() {
        if (this.state < 0) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.state < 0) {
            computeNext();
        }
        // Once finished, state 0 stays, and neither function is called again.
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object value = this.nextValue;
        // nextValue is kept after returning because the step function needs it to compute the
        // following value.
        this.state = -1;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
