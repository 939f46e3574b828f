/*
 * Forwards writes, flushes and close to a delegate sink but never lets its IOException escape. The
 * first failure sets failed and is passed to onException; after that, writes are swallowed and
 * flush and close do nothing, so the callback runs at most once.
 */
package app.http.cache;

import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class FaultTolerantSink extends ForwardingSink {
    public final Function1<IOException, Unit> onException;
    public boolean failed;

    @SuppressWarnings("unchecked")
    public FaultTolerantSink(Sink delegate, Function1<? super IOException, Unit> onException) {
        super(delegate);
        this.onException = (Function1<IOException, Unit>) onException;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        if (!this.failed) {
            try {
                // Keeps the IOException handler valid when the delegate declares no checked exceptions
                if (false) {
                    throw (IOException) null;
                }
                delegate().write(source, byteCount);
            } catch (IOException e) {
                this.failed = true;
                this.onException.invoke(e);
            }
        } else {
            // Bytes are still consumed from source, so callers see the write as complete; e.g. a
            // 512-byte write after a failure empties 512 bytes and sends nothing.
            source.skip(byteCount);
        }
    }

    @Override
    public void flush() {
        if (!this.failed) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                delegate().flush();
            } catch (IOException e) {
                this.failed = true;
                this.onException.invoke(e);
            }
        }
    }

    @Override
    public void close() {
        if (!this.failed) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // A failing close also counts as the first failure; after any earlier failure the
                // delegate is never closed.
                delegate().close();
            } catch (IOException e) {
                this.failed = true;
                this.onException.invoke(e);
            }
        }
    }
}
