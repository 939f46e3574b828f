package app.handler;

import gq.Delay;
import gq.DisposableHandle;
import gq.MainCoroutineDispatcher;
import app.main.DefaultConstructorMarker;
import op.CoroutineContext;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {

    public HandlerDispatcher() {
        super();
    }

    public HandlerDispatcher(DefaultConstructorMarker constructorMarker) {
        super();
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.a(timeMillis, block, context);
    }
}
