/*
 * A stateless step that ObjectTappedEvent applies through Analytics.applyOptional only when
 * isClosed is true; it calls fillFieldNames on a FieldScope.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CompleteStepN extends Lambda implements Function1 {
    
    /**
     * The function has no fields, so one shared instance is used each time the step is applied.
     */
    public static final CompleteStepN INSTANCE = new CompleteStepN();
    
    public CompleteStepN() {
        super(1);
    }
    
    @Override
    public Object invoke(Object obj) {
        FieldScope scope = (FieldScope)obj;
        scope.fillFieldNames();
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
