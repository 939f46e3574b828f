/*
 * One-argument predicate that answers true for every input; ConfigMerger falls back to it by
 * default.
 */
package app.effects.filter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AcceptAllFilter extends Lambda implements Function1 {
	public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

	public AcceptAllFilter() {
		super(1);
	}

	@Override
	public Object invoke(Object arg) {
		return Boolean.TRUE;
	}
}
