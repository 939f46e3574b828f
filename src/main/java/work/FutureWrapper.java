/*
 * A ListenableFuture whose every method delegates to a SettableFuture that is tied to a coroutine
 * Job. The constructor registers a FutureCompletionHandler on the job, so the job's ending
 * settles, cancels or fails the future. Cancelling the wrapper only cancels the settable future;
 * the job field is not touched by cancel.
 */
package work;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWrapper<R> implements com.google.common.util.concurrent.ListenableFuture<R> {
    public final Job job;
    public final androidx.work.impl.utils.futures.SettableFuture<R> settable;

    @Override
    public void addListener(final Runnable runnable, final Executor executor) {
        this.settable.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return this.settable.cancel(mayInterruptIfRunning);
    }

    @Override
    public R get() throws InterruptedException, java.util.concurrent.ExecutionException {
        return (R) this.settable.get();
    }

    @Override
    public R get(final long timeout, final TimeUnit unit) throws InterruptedException, java.util.concurrent.ExecutionException, TimeoutException {
        return (R) this.settable.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return this.settable.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.settable.isDone();
    }

    // Bit 2 of the mask creates a fresh future; otherwise the passed one is used.
    public FutureWrapper(final Job job, final androidx.work.impl.utils.futures.SettableFuture settable, final int n) {
        // With n = 3, 3 & 2 = 2, so a fresh future is created and the passed one is ignored. With
        // n = 0 or n = 1, the passed settable is kept as given.
        androidx.work.impl.utils.futures.SettableFuture created = (n & 0x2) != 0x0 ? androidx.work.impl.utils.futures.SettableFuture.create() : settable;
        this.job = job;
        // Assigned before the handler is registered, because with invokeImmediately set the
        // handler can run at once on an already finished job, and it reads settable. The job must
        // be a JobSupport or the cast throws.
        this.settable = created;
        ((JobSupport)job).invokeOnCompletion(false, true, new FutureCompletionHandler((FutureWrapper<Object>) this));
    }
}
