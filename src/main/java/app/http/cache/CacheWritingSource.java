package app.http.cache;

import okio.Timeout;
import okio.Source;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Copies every chunk read from source into cacheSink; the closed flag makes the cache finish once,
 * by closing on end of data or aborting otherwise.
 */
public final class CacheWritingSource implements Source {
    public final CacheAbortCallback abortCallback;
    public boolean closed;
    public final okio.BufferedSink cacheSink;
    public final okio.BufferedSource source;

    public CacheWritingSource(okio.BufferedSource source, CacheAbortCallback cacheAbortCallback, okio.BufferedSink cacheSink) {
        this.source = source;
        this.abortCallback = cacheAbortCallback;
        this.cacheSink = cacheSink;
    }

    /**
     * Returns the byte count from source, or -1 at the end; an IOException aborts the cache before
     * it propagates.
     */
    @Override
    public long read(okio.Buffer sink, long byteCount) {
        try {
            long bytesRead;
            try {
                // Keeps the IOException handler valid when the delegate declares no checked exceptions
                if (false) {
                    throw (IOException) null;
                }
                bytesRead = this.source.read(sink, byteCount);
            } catch (IOException e) {
                if (!this.closed) {
                    this.closed = true;
                    this.abortCallback.abort();
                }
                throw e;
            }
            // End of data completes the cache by closing cacheSink, at most once.
            if (bytesRead == -1) {
                if (!this.closed) {
                    this.closed = true;
                    this.cacheSink.close();
                }
                return -1L;
            }
            // sink.size() - bytesRead is where this call's bytes begin, e.g. 100 - 30 = 70 when 30
            // bytes brought the buffer to 100.
            sink.copyTo(this.cacheSink.getBuffer(), sink.size() - bytesRead, bytesRead);
            this.cacheSink.emitCompleteSegments();
            return bytesRead;
        } catch (Throwable thrown) {
            // Lets the IOException above escape unchanged although read declares no checked
            // exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    /**
     * If discard returns false within its 100 ms limit the cache is aborted; source is closed on
     * every path.
     */
    @Override
    public void close() throws IOException {
        if (!this.closed && !okhttp3.internal.Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            this.closed = true;
            this.abortCallback.abort();
        }
        this.source.close();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
