/*
 * Disposable handle that withdraws one task from a HandlerContext's handler when disposed.
 */
package app.handler;

import gq.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {

    public final app.handler.HandlerContext handler;
    public final Runnable task;

    @Override
    public final void dispose() {
        app.handler.HandlerContext handlerContext = this.handler;
        Runnable pendingTask = this.task;
        // Removal goes through removeCallbacks with the exact Runnable stored at construction, so
        // that same instance must be the one that was posted.
        handlerContext.handler.removeCallbacks(pendingTask);
    }

    public HandlerDisposable(app.handler.HandlerContext handler, Runnable task) {
        super();
        this.handler = handler;
        this.task = task;
    }
}
