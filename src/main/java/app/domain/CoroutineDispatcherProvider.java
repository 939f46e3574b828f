package app.domain;

import android.support.v4.media.b_2;
import gq.m1_2;
import gq.n0_2;
import gq.x_2;
import lq.l_2;
import m3.a_2;

/**
 * All three dispatchers are read from static fields at construction, and no argument can change
 * them. Every instance therefore holds the same objects.
 */
public final class CoroutineDispatcherProvider {
    public final x_2 computation;
    public final x_2 io;
    public final x_2 main;

    public CoroutineDispatcherProvider() {
        m1_2 mainCoroutineDispatcher = l_2.a;
        x_2 coroutineDispatcher = n0_2.a;
        x_2 coroutineDispatcher2 = n0_2.c;
        this.main = mainCoroutineDispatcher;
        this.computation = coroutineDispatcher;
        this.io = coroutineDispatcher2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CoroutineDispatcherProvider)) {
                return false;
            }
            CoroutineDispatcherProvider coroutineDispatcherProvider = (CoroutineDispatcherProvider) obj;
            if (!a_2.c(this.main, coroutineDispatcherProvider.main) || !a_2.c(this.computation, coroutineDispatcherProvider.computation) || !a_2.c(this.io, coroutineDispatcherProvider.io)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash order is main, then computation, then io: ((main*31)+computation)*31+io. Keep it in
        // step with equals if fields change.
        return this.io.hashCode() + ((this.computation.hashCode() + (this.main.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder c = b_2.a("CoroutineDispatcherProvider(main=");
        c.append(this.main);
        c.append(", computation=");
        c.append(this.computation);
        c.append(", io=");
        c.append(this.io);
        c.append(')');
        return c.toString();
    }
}
