/*
 * Bundles the three standard coroutine dispatchers from kotlinx.coroutines: main, Default as
 * computation and IO as io. Two more fields alias io and computation, so they hold the very same
 * objects. Equality, hashing and the text form cover only the three base dispatchers, which stays
 * consistent because the aliases cannot differ from them.
 */
package app.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public class CoroutineDispatcherProvider {
    public final CoroutineDispatcher computation;
    public final CoroutineDispatcher io;
    public final CoroutineDispatcher main;
    /** io and computation under the names the launch coroutines read. */
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher dispatcher;

    /**
     * The dispatchers are read once at construction and never change afterwards, as every field is
     * final.
     */
    public CoroutineDispatcherProvider() {
        MainCoroutineDispatcher mainCoroutineDispatcher = Dispatchers.getMain();
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher coroutineDispatcher2 = Dispatchers.getIO();
        this.main = mainCoroutineDispatcher;
        this.computation = coroutineDispatcher;
        this.io = coroutineDispatcher2;
        this.ioDispatcher = coroutineDispatcher2;
        this.dispatcher = coroutineDispatcher;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CoroutineDispatcherProvider)) {
                return false;
            }
            CoroutineDispatcherProvider coroutineDispatcherProvider = (CoroutineDispatcherProvider) obj;
            // Only main, computation and io are compared; ioDispatcher and dispatcher are the same
            // references as io and computation.
            if (!Intrinsics.areEqual(this.main, coroutineDispatcherProvider.main) || !Intrinsics.areEqual(this.computation, coroutineDispatcherProvider.computation) || !Intrinsics.areEqual(this.io, coroutineDispatcherProvider.io)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // (main*31 + computation)*31 + io, the usual 31-based fold in field order.
        return this.io.hashCode() + ((this.computation.hashCode() + (this.main.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CoroutineDispatcherProvider(main=");
        builder.append(this.main);
        builder.append(", computation=");
        builder.append(this.computation);
        builder.append(", io=");
        builder.append(this.io);
        builder.append(')');
        return builder.toString();
    }
}
