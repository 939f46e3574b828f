/*
 * Singleton factory for the computation pool. Its invoke builds a scheduled pool with
 * ExecutorPools.cpuThreads core threads at normal priority. Idle threads, core ones included, end
 * after 60 seconds.
 */
package app.executor;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComputationPoolProvider extends Lambda implements Function0 {

    public final static app.executor.ComputationPoolProvider INSTANCE;

    static {
        INSTANCE = new app.executor.ComputationPoolProvider();
    }

    public ComputationPoolProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        int i = ExecutorPools.cpuThreads;
        app.executor.ExecutorPools.Config config = ExecutorPools.config;
        app.executor.NamedThreadFactory namedThreadFactory = new NamedThreadFactory("COMPUTATION pool", 5);
        // The core size follows the CPU count: with 8 processors cpuThreads is 7, so up to 7 tasks
        // run at once.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(i, namedThreadFactory);
        scheduledThreadPoolExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
        // Without this, core threads would stay alive forever and the keep-alive time would apply
        // to none of them.
        scheduledThreadPoolExecutor.allowCoreThreadTimeOut(true);
        return scheduledThreadPoolExecutor;
    }
}
