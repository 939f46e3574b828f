/*
 * Stateless one-argument callback that EffectsTracker.logAction hands to Analytics.recordWith.
 */
package effects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import config2.FieldScope;

public final class DismissEventAction extends Lambda implements Function1 {
	public static final DismissEventAction INSTANCE = new DismissEventAction();

	@Override
	public Object invoke(Object receiver) {
		((FieldScope) receiver).fillFieldNames();
		// The argument is cast to FieldScope, so any other receiver throws ClassCastException;
		// always returns Unit.
		return Unit.INSTANCE;
	}

	public DismissEventAction() {
		super(1);
	}
}
