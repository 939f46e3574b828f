package app.utils;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Flow helpers the view-model delegates share.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * A derived flag flow as the delegates expose it: each value passes on only when it differs
     * from the one before, as a state flow's collectors see it.
     */
    public static <T> Flow<T> toStateFlow(Flow<T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
}
