/*
 * One-argument function that ignores its argument and returns Unit; callers share INSTANCE instead
 * of allocating a new one.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function1 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {

        return Unit.INSTANCE;
    }
}
