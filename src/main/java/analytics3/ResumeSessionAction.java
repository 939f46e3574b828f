/*
 * Shared lambda instance that calls selectAll on the FieldScope it is given and returns Unit; the
 * cast fails for other argument types.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResumeSessionAction extends Lambda implements Function1 {
    public static final ResumeSessionAction INSTANCE = new ResumeSessionAction();

    public ResumeSessionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((FieldScope) obj).selectAll();
        return Unit.INSTANCE;
    }
}
