/*
 * A do-nothing step that VideoUploadedEvent passes to Analytics.applyFirst: it casts its argument
 * to FieldScope, leaves it unchanged and returns Unit.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyStepB extends Lambda implements Function1 {
    
    public static final EmptyStepB INSTANCE = new EmptyStepB();
    
    public EmptyStepB() {
        super(1);
    }
    
    @Override
    public Object invoke(Object obj) {
        // Only the cast runs here, so a wrong argument type still throws ClassCastException.
        FieldScope scope = (FieldScope)obj;
        return Unit.INSTANCE;
    }
}
