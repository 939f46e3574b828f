package app.callbacks2;

/**
 * One result a Source hands to its Sink.
 */
public interface Item<T> {
}
