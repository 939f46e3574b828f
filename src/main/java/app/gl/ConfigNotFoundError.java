package app.gl;

import app.text.Formatter;

import wp.j_2;

import vp.a_2;

/**
 * Log message built lazily when e() is called.
 */
public final class ConfigNotFoundError extends j_2 implements a_2 {
	public final int depth;
	/**
	 * i is the GLES version that createContext asked for, e.g. 3.
	 */
	public ConfigNotFoundError(int i) {
		super(0);
		this.depth = i;
	}

	@Override
	public Object e() {
		return Formatter.concat(android.support.v4.media.b_2.a("Unable to find RGB8888 / "), this.depth, " EGLConfig ");
	}
}
