/*
 * Sequence that can absorb another drop into itself instead of being wrapped again.
 */
package app.sequence;

import kotlin.sequences.Sequence;

public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int count);
}
