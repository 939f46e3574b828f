/*
 * Holds a dispatcher provider for each instance and one logger shared by all instances.
 */
package app.download.data;

import app.domain.CoroutineDispatcherProvider;

import app.logger.Logger2;

public final class ResourceCompressorDeps {

    public final CoroutineDispatcherProvider dispatcherProvider;

    /**
     * Created once when the class loads; the decompress coroutine only checks that it is non-null.
     */
    public static final Logger2 logger = Logger2.Companion.current$default(Logger2.companion, null, 1);

    public ResourceCompressorDeps(CoroutineDispatcherProvider dispatchers) {
        this.dispatcherProvider = dispatchers;
    }
}
