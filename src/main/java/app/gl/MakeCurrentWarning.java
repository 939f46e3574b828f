/*
 * Lazily supplies the note EglSurfaceBase.makeCurrent logs when the core has no display.
 */
package app.gl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MakeCurrentWarning extends Lambda implements Function0 {

	/**
	 * Stateless, so one shared instance is reused.
	 */
	public static final MakeCurrentWarning instance = new MakeCurrentWarning();

	public MakeCurrentWarning() {
		super(0);
	}

	@Override
	public Object invoke() {
		return "NOTE: makeSurfaceCurrent w/o display";
	}
}
