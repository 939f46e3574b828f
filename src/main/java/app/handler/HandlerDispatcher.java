/*
 * Abstract main-thread coroutine dispatcher that also supports delays. Subclasses supply
 * dispatching, and timeouts use the Delay interface's default behaviour.
 */
package app.handler;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.CoroutineContext;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {

    public HandlerDispatcher() {
        super();
    }

    /**
     * The marker argument is ignored; this constructor behaves like the no-argument one.
     */
    public HandlerDispatcher(DefaultConstructorMarker constructorMarker) {
        super();
    }

    /**
     * Delegates to Delay's default implementation, so this class adds no timeout logic of its own.
     */
    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
