/*
 * Completion callback that copies a coroutine job's ending onto the wrapper's SettableFuture. A
 * null cause means normal completion and requires the future to be settled already. A
 * CancellationException cancels the future with interruption, and any other error becomes the
 * future's exception.
 */
package work;

import java.util.concurrent.CancellationException;

public final class FutureCompletionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final FutureWrapper<Object> future;

    @Override
    public Object invoke(final Object o) {
        final Throwable cause = (Throwable) o;
        if (cause == null) {
            if (!this.future.settable.isDone()) {
                // A job that ends normally while the future is still unset is treated as a broken
                // requirement and throws here.
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } else if (cause instanceof CancellationException) {
            this.future.settable.cancel(true);
        } else {
            final androidx.work.impl.utils.futures.SettableFuture<Object> settable = this.future.settable;
            Throwable exception;
            // Unwraps one level: an error carrying a cause reports that cause, and an error
            // without one is set as the exception itself.
            if ((exception = cause.getCause()) == null) {
                exception = cause;
            }
            settable.setException(exception);
        }
        return kotlin.Unit.INSTANCE;
    }

    public FutureCompletionHandler(FutureWrapper<Object> future) {
        super(1);

        this.future = future;

    }
}
