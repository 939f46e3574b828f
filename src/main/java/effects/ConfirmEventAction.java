/*
 * Stateless one-argument callback that EffectsTracker.logFlag hands to Analytics.recordWith.
 */
package effects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import config2.FieldScope;

public final class ConfirmEventAction extends Lambda implements Function1 {
	public static final ConfirmEventAction INSTANCE = new ConfirmEventAction();

	@Override
	public Object invoke(Object receiver) {
		((FieldScope) receiver).fillFieldNames();
		// The argument is cast to FieldScope, so any other receiver throws ClassCastException;
		// always returns Unit.
		return Unit.INSTANCE;
	}

	public ConfirmEventAction() {
		super(1);
	}
}
