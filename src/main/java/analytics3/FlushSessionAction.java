/*
 * Shared lambda that, given a FieldScope, selects all of its fields and returns Unit; any other
 * argument type fails with ClassCastException.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlushSessionAction extends Lambda implements Function1 {
    public static final FlushSessionAction INSTANCE = new FlushSessionAction();

    public FlushSessionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((FieldScope) obj).selectAll();
        return Unit.INSTANCE;
    }
}
