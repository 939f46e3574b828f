/*
 * Holds the shared thread pools as lazily built statics. Each Lazy wraps a provider singleton, so
 * a pool is created on the first read of its value, not when the class loads. cpuThreads is fixed
 * once in the static initializer and is read by the computation provider.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExecutorPools {

    public final static app.executor.ExecutorPools.Config config = new Config(null);
    /**
     * Examples: 8 processors give 7, 3 give 2, and 2 or 1 give 2 or 1 unchanged.
     */
    public final static int cpuThreads;
    public final static Lazy<ScheduledThreadPoolExecutor> ioPool;
    public final static Lazy<ScheduledThreadPoolExecutor> computationPool;
    public final static Lazy<ScheduledThreadPoolExecutor> singleLowPriorityPool;
    public final static Lazy<ExecutorService> segmentationPool;
    public final static Lazy<ExecutorService> sodPool;
    public final static Lazy<ExecutorService> maskRefinementPool;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Keep one core free when more than two are available
        cpuThreads = availableProcessors > 2 ? availableProcessors - 1 : availableProcessors;
        // LazyKt.lazy without a mode is synchronized, so concurrent first reads still create one
        // pool and run the provider once.
        ioPool = LazyKt.lazy(IoPoolProvider.INSTANCE);
        computationPool = LazyKt.lazy(ComputationPoolProvider.INSTANCE);
        singleLowPriorityPool = LazyKt.lazy(LowPriorityPoolProvider.INSTANCE);
        segmentationPool = LazyKt.lazy(SegmentationPoolProvider.INSTANCE);
        sodPool = LazyKt.lazy(SodPoolProvider.INSTANCE);
        maskRefinementPool = LazyKt.lazy(MaskRefinementPoolProvider.INSTANCE);
    }

    /**
     * Has no fields or behaviour; every provider reads the shared instance.
     */
    public static final class Config {

        public Config(DefaultConstructorMarker constructorMarker) {
        }
    }
}
