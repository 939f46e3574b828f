/*
 * A Kotlin one-argument function object, shared through INSTANCE, that takes an error, casts it to
 * Throwable, reads Logger2's companion and caller stack depth, and returns Unit.
 */
package app.crash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.logger.Logger2;

public final class ThrowableHandler extends Lambda implements Function1 {
    public static final ThrowableHandler INSTANCE = new ThrowableHandler();

    public ThrowableHandler() {
        // Arity one, matching Function1.
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        // The throwable is not reported here; only the logger state is read.
        Throwable throwable = (Throwable) error;
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        return Unit.INSTANCE;
    }
}
