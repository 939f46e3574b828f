package core;

/**
 * A key and its value, as the editor screen hands fragment arguments to {@link bundles.Bundles#of}.
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** The same pair as a Kotlin pair. */
    public final kotlin.Pair<A, B> toPair() {
        return new kotlin.Pair<>(first, second);
    }
}
