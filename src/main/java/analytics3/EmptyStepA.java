/*
 * A do-nothing step that VideoSavedEvent passes to Analytics.applyFirst: it casts its argument to
 * FieldScope and returns Unit.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyStepA extends Lambda implements Function1 {
    
    public static final EmptyStepA INSTANCE = new EmptyStepA();
    
    public EmptyStepA() {
        super(1);
    }
    
    @Override
    public Object invoke(Object obj) {
        // The cast has no other use, but it still throws ClassCastException for a non-FieldScope
        // argument.
        FieldScope scope = (FieldScope)obj;
        return Unit.INSTANCE;
    }
}
