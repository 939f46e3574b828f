/*
 * Singleton factory for the SOD executor, a single thread at maximum priority.
 */
package app.executor;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SodPoolProvider extends Lambda implements Function0 {

    public final static app.executor.SodPoolProvider INSTANCE;

    static {
        INSTANCE = new app.executor.SodPoolProvider();
    }

    public SodPoolProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        app.executor.ExecutorPools.Config config = ExecutorPools.config;
        app.executor.NamedThreadFactory namedThreadFactory = new NamedThreadFactory("SOD", 10);
        // Tasks queue behind one another and run in submission order on that thread.
        return Executors.newSingleThreadExecutor(namedThreadFactory);
    }
}
