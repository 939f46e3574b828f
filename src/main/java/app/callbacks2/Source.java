package app.callbacks2;

import com.google.firebase.inject.Provider;

/**
 * A source of results.
 */
public interface Source<T> {

    /**
     * The destination of results from a source.
     */
    public interface Sink<T> {
        /**
         * Called with each item the source produces, one call per item.
         */
        void accept2(Provider<T> item);
    }
}
