/*
 * A stateless function that VideoSavedEvent hands to Analytics.applyEnd; it casts its argument to
 * FieldScope, fills its field names and returns Unit.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CompleteStepL extends Lambda implements Function1 {
    
    public static final CompleteStepL INSTANCE = new CompleteStepL();
    
    public CompleteStepL() {
        // Arity 1 tells the Kotlin Lambda base class how many arguments invoke takes.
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
