/*
 * Lazy mapping view. Each iterator() call reads a fresh source iterator, and the transform runs on
 * every next call without caching results.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;
    public MappingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements java.util.Iterator<R>, KMappedMarker {
            public final java.util.Iterator<T> iterator;

            public MappingIterator() {
                this.iterator = MappingSequence.this.source.iterator();
            }

            @Override
            public R next() {
                // The transform runs only for elements actually read. Calling next past the end
                // passes through the source iterator's exception.
                return MappingSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public boolean hasNext() {
                // Mapping never removes elements, so this delegates directly.
                return this.iterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
