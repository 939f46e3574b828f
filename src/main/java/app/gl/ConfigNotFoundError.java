package app.gl;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Log message built lazily when e() is called.
 */
public final class ConfigNotFoundError extends Lambda implements Function0 {
	public final int depth;
	/**
	 * i is the GLES version that createContext asked for, e.g. 3.
	 */
	public ConfigNotFoundError(int i) {
		super(0);
		this.depth = i;
	}

	@Override
	public Object invoke() {
		return new StringBuilder("Unable to find RGB8888 / ").append(this.depth).append(" EGLConfig ").toString();
	}
}
