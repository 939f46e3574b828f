package app.domain;

/**
 * A constant that carries a value of its own, e.g. an enum constant and the string it stands for.
 */
public interface ValueProvider<T> {
    T getValue();
}
