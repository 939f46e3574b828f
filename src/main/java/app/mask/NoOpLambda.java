/*
 * Zero-argument Kotlin function that does nothing and returns Unit; INSTANCE is a shared instance
 * for callers that need an empty callback.
 */
package app.mask;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements Function0 {
    public static final NoOpLambda INSTANCE = new NoOpLambda();
    public NoOpLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
