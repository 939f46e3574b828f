package work;

import coroutines.Job;
import coroutines.JobSupport;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * ListenableFuture view of a SettableFuture whose outcome is driven by the job through
 * FutureCompletionHandler.
 */
public final class FutureWrapper<R> implements concurrent.ListenableFuture<R> {
    public final Job job;
    public final futures.SettableFuture<R> settable;

    @Override
    public void addListener(final Runnable runnable, final Executor executor) {
        this.settable.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return this.settable.cancel(mayInterruptIfRunning);
    }

    @Override
    public R get() throws InterruptedException {
        return (R) this.settable.get();
    }

    @Override
    public R get(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException {
        return (R) this.settable.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        // Reads the stored value's type directly instead of delegating to the settable future.
        return this.settable.value instanceof futures.AbstractFuture.Cancellation;
    }

    @Override
    public boolean isDone() {
        return this.settable.isDone();
    }

    // Bit 2 of the mask creates a fresh future; the passed one is not used.
    public FutureWrapper(final Job job, final futures.SettableFuture settable, final int n) {
        futures.SettableFuture created = (n & 0x2) != 0x0 ? new futures.SettableFuture<>() : null;
        this.job = job;
        // Settable is assigned before the completion handler is registered. The handler may run at
        // once and reads this field.
        this.settable = created;
        ((JobSupport)job).invokeOnCompletion(false, true, new FutureCompletionHandler((FutureWrapper<Object>) this));
    }
}
