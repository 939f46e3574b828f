/*
 * A singleton one-argument function that casts its argument to FieldScope, calls fillFieldNames on
 * it and returns Unit.
 */
package analytics3;

import config2.FieldScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EventFlushLambda extends Lambda implements Function1 {
    public static final EventFlushLambda INSTANCE = new EventFlushLambda();

    public EventFlushLambda() {
        // Arity one matches Function1.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((FieldScope) obj).fillFieldNames();
        return Unit.INSTANCE;
    }
}
