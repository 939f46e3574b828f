package app.gl;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Log message built lazily when invoke() is called.
 */
public final class ConfigNotFoundError extends Lambda implements Function0 {
	public final int glesVersion;
	/**
	 * requestedVersion is the GLES version that createContext asked for, e.g. 3.
	 */
	public ConfigNotFoundError(int requestedVersion) {
		super(0);
		this.glesVersion = requestedVersion;
	}

	@Override
	public Object invoke() {
		return new StringBuilder("Unable to find RGB8888 / ").append(this.glesVersion).append(" EGLConfig ").toString();
	}
}
