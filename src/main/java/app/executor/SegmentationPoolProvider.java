/*
 * Singleton factory for the segmentation executor, a single thread at maximum priority.
 */
package app.executor;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SegmentationPoolProvider extends Lambda implements Function0 {

    public final static app.executor.SegmentationPoolProvider INSTANCE;

    static {
        INSTANCE = new app.executor.SegmentationPoolProvider();
    }

    public SegmentationPoolProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        app.executor.ExecutorPools.Config config = ExecutorPools.config;
        app.executor.NamedThreadFactory namedThreadFactory = new NamedThreadFactory("SEGMENTATION", 10);
        // With one thread, segmentation tasks never overlap and run in the order they are
        // submitted.
        return Executors.newSingleThreadExecutor(namedThreadFactory);
    }
}
