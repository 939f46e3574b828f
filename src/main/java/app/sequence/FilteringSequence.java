/*
 * Lazy filtering view: nothing is evaluated until iteration. Each iterator() call starts a new
 * FilteringIterator over a fresh source iterator. sendWhen true keeps matches and false keeps
 * non-matches.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence<T> implements Sequence<T> {

    public final Function1<T, Boolean> predicate;
    public final boolean sendWhen;

    public final Sequence<T> source;

    public FilteringSequence(Sequence<? extends T> sequence, boolean sendWhen, Function1<? super T, Boolean> predicate) {
        this.source = (Sequence<T>) sequence;
        this.sendWhen = sendWhen;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
