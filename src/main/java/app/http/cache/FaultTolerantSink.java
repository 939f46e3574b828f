package app.http.cache;

import ir.i_2;
import ir.x_2;

import java.io.IOException;

import lp.u_2;

import vp.l_2;

/**
 * After the first IOException the sink stops writing: onException runs once, and later flushes and
 * closes do nothing.
 */
public class FaultTolerantSink extends i_2 {
    public final l_2<IOException, u_2> onException;
    public boolean failed;

    @SuppressWarnings("unchecked")
    public FaultTolerantSink(x_2 delegate, l_2<? super IOException, u_2> onException) {
        super(delegate);
        this.onException = (l_2<IOException, u_2>) onException;
    }

    @Override
    public void L(ir.e_2 source, long byteCount) {
        if (!this.failed) {
            try {
                // Keeps the IOException handler valid when the delegate declares no checked exceptions
                if (false) {
                    throw (IOException) null;
                }
                this.a.L(source, byteCount);
            } catch (IOException e) {
                this.failed = true;
                this.onException.c(e);
            }
        } else {
            // Source bytes are skipped so the caller's buffer still drains as if they had been
            // written.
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
                this.a.flush();
            } catch (IOException e) {
                this.failed = true;
                this.onException.c(e);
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
                this.a.close();
            } catch (IOException e) {
                this.failed = true;
                this.onException.c(e);
            }
        }
    }
}
