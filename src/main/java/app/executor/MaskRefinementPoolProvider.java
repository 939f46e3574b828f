/*
 * Singleton factory for the mask refinement executor. It is a single thread at maximum priority
 * that runs tasks one at a time in submission order.
 */
package app.executor;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MaskRefinementPoolProvider extends Lambda implements Function0 {

    public final static app.executor.MaskRefinementPoolProvider INSTANCE;

    static {
        INSTANCE = new app.executor.MaskRefinementPoolProvider();
    }

    public MaskRefinementPoolProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        app.executor.ExecutorPools.Config config = ExecutorPools.config;
        // Priority 10 is Thread.MAX_PRIORITY.
        app.executor.NamedThreadFactory namedThreadFactory = new NamedThreadFactory("MASK_REFINEMENT", 10);
        // Unlike the scheduled pools, this executor sets no idle timeout.
        return Executors.newSingleThreadExecutor(namedThreadFactory);
    }
}
