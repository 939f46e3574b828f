/*
 * Iterator that yields the source elements whose predicate result equals sendWhen. It looks ahead
 * by one element, caching it in nextItem with a state flag, so repeated hasNext calls do not
 * consume more source elements.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final FilteringSequence filteringSequence;
    public final Iterator iterator;
    public Object nextItem;
    // -1: not computed yet, 0: no more items, 1: nextItem holds the next match
    public int state = -1;

    public FilteringIterator(FilteringSequence sequence) {
        this.filteringSequence = sequence;
        // The source iterator is taken once, so each FilteringIterator makes a single pass.
        this.iterator = sequence.source.iterator();
    }

    public final void computeNext() {
        int i;
        while (true) {
            if (!this.iterator.hasNext()) {
                i = 0;
                break;
            }
            Object next = this.iterator.next();

            // The predicate runs once per source element. With sendWhen false, rejected elements
            // are kept: an is-even test over 1, 2, 3 yields 1 and 3.
            if (((Boolean) ((Function1) this.filteringSequence.predicate).invoke(next)).booleanValue() == this.filteringSequence.sendWhen) {
               this.nextItem = next;
               i = 1;
               break;
           }
        }
        this.state = i;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        // State 0 sticks, so after the source is exhausted later calls return false without
        // touching it again.
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object value = this.nextItem;
       // Dropping the reference stops the iterator from holding the returned item. State -1 makes
       // the next call look ahead again.
       this.nextItem = null;
        this.state = -1;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
