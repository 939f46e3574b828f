/*
 * Stateless callback that calls fillFieldNames on its FieldScope argument and returns Unit, shared
 * as INSTANCE.
 */
package app.survey.events;

import config2.FieldScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetSelectionAction extends Lambda implements Function1 {
    public static final ResetSelectionAction INSTANCE = new ResetSelectionAction();

    /**
     * The argument must be a FieldScope, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        ((FieldScope) value).fillFieldNames();
        return Unit.INSTANCE;
    }

    public ResetSelectionAction() {
        super(1);
    }
}
