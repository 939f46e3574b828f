package work;

/**
 * Cancels the future without interruption, whatever throwable is passed in, including null.
 */
public final class CancelFutureHandler extends jvm.Lambda implements functions.Function1 {


    public final concurrent.ListenableFuture<Object> future;

    public CancelFutureHandler(concurrent.ListenableFuture<Object> future) {
        super(1);
        this.future = future;
    }

    @Override
    public Object invoke(final Object o1) {
        final Throwable t = (Throwable) o1;
        future.cancel(false);
        return core.Unit.INSTANCE;
    }



}
