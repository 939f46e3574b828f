/*
 * Stateless callback that calls fillFieldNames on its FieldScope argument and returns Unit, shared
 * through INSTANCE.
 */
package app.survey.events;

import config2.FieldScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseSurveyAction extends Lambda implements Function1 {
    public static final CloseSurveyAction INSTANCE = new CloseSurveyAction();

    /**
     * The argument must be a FieldScope, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        ((FieldScope) value).fillFieldNames();
        return Unit.INSTANCE;
    }

    public CloseSurveyAction() {
        super(1);
    }
}
