/*
 * Singleton one-argument function that casts its argument to FieldScope, calls fillFieldNames on
 * it and returns Unit; FilterAppliedEvent passes it to Analytics.addFieldConfig.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyEvent extends Lambda implements Function1 {
    public static final EmptyEvent INSTANCE = new EmptyEvent();

    public EmptyEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        ((FieldScope) object).fillFieldNames();
        return Unit.INSTANCE;
    }
}
