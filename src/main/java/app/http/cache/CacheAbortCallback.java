/*
 * Single hook CacheWritingSource calls to abandon an unfinished cache write.
 */
package app.http.cache;

public interface CacheAbortCallback {
    void abort();
}
