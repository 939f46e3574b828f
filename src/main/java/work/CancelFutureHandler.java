/*
 * A one-argument Kotlin function that cancels the wrapped ListenableFuture whenever it is invoked,
 * whatever error it receives. It passes false to cancel so a running task is not interrupted, and
 * it returns Unit.
 */
package work;

public final class CancelFutureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {


    public final com.google.common.util.concurrent.ListenableFuture<Object> future;

    public CancelFutureHandler(com.google.common.util.concurrent.ListenableFuture<Object> future) {
        super(1);
        this.future = future;
    }

    @Override
    public Object invoke(final Object error) {
        final Throwable t = (Throwable) error;
        future.cancel(false);
        return kotlin.Unit.INSTANCE;
    }



}
