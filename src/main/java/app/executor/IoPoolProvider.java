/*
 * Singleton factory for the IO pool, a scheduled pool with 7 core threads at normal priority.
 */
package app.executor;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IoPoolProvider extends Lambda implements Function0 {

    public final static app.executor.IoPoolProvider INSTANCE;

    static {
        INSTANCE = new app.executor.IoPoolProvider();
    }

    public IoPoolProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        app.executor.ExecutorPools.Config config = ExecutorPools.config;
        app.executor.NamedThreadFactory namedThreadFactory = new NamedThreadFactory("IO pool", 5);
        // The thread count is fixed at 7 and does not depend on the CPU count. Every thread
        // carries the same name, "IO pool".
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(7, namedThreadFactory);
        scheduledThreadPoolExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
        // Allowing core threads to time out lets the pool fall back to zero threads after 60 idle
        // seconds.
        scheduledThreadPoolExecutor.allowCoreThreadTimeOut(true);
        return scheduledThreadPoolExecutor;
    }
}
