package app.gl;

import wp.j_2;

import vp.a_2;

/**
 * Has no state, so the one shared instance serves every log call.
 */
public final class MakeCurrentWarning extends j_2 implements a_2 {

	public static final MakeCurrentWarning instance = new MakeCurrentWarning();

	public MakeCurrentWarning() {
		super(0);
	}

	@Override
	public Object e() {
		return "NOTE: makeSurfaceCurrent w/o display";
	}
}
