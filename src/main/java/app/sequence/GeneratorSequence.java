/*
 * Lazy sequence defined by a seed provider and a step function. Each iterator() call returns an
 * independent GeneratorIterator, so the seed provider runs again for every pass.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratorSequence<T> implements Sequence<T> {
    public final Function1<T, T> nextFunction;
    public final Function0<T> seedProvider;

    public GeneratorSequence(Function0<? extends T> seedProvider, Function1<? super T, ? extends T> nextFunction) {
        this.seedProvider = (Function0<T>) seedProvider;
        this.nextFunction = (Function1<T, T>) nextFunction;
    }


    @Override
    public Iterator<T> iterator() {
        return new GeneratorIterator(this);
    }
}
