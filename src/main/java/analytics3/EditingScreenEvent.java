/*
 * Singleton lambda that sets the name of the FieldScope it receives to "editing_screen_presented"
 * and returns Unit, leaving everything else on the scope untouched.
 */
package analytics3;

import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditingScreenEvent extends Lambda implements Function1 {
    public static final EditingScreenEvent INSTANCE = new EditingScreenEvent();

    public EditingScreenEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((FieldScope) obj).name = "editing_screen_presented";
        return Unit.INSTANCE;
    }
}
