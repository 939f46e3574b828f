/*
 * Singleton factory for a scheduled pool with one core thread at minimum priority.
 */
package app.executor;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LowPriorityPoolProvider extends Lambda implements Function0 {

    public final static app.executor.LowPriorityPoolProvider INSTANCE;

    static {
        INSTANCE = new app.executor.LowPriorityPoolProvider();
    }

    public LowPriorityPoolProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        app.executor.ExecutorPools.Config config = ExecutorPools.config;
        // Priority 1 is Thread.MIN_PRIORITY.
        app.executor.NamedThreadFactory namedThreadFactory = new NamedThreadFactory("SINGLE LOW PRIORITY pool", 1);
        // Because there is one core thread, queued tasks run one at a time.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, namedThreadFactory);
        scheduledThreadPoolExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
        // After 60 idle seconds the single thread ends, and the next task starts a fresh one.
        scheduledThreadPoolExecutor.allowCoreThreadTimeOut(true);
        return scheduledThreadPoolExecutor;
    }
}
