/*
 * Singleton lambda that casts its argument to FieldScope and returns Unit without changing it;
 * EffectAppliedEvent passes it to trackWithDefaults.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function1 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FieldScope scope = (FieldScope) obj;
        return Unit.INSTANCE;
    }
}
