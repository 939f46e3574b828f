package app.gl;

import app.logging.Logger2;

import app.logging.LoggerFactory;

/**
 * Shared logger for EGL config warnings from createContext.
 */
public final class GlLogs {
	public static final Logger2 log = LoggerFactory.INSTANCE.logger(null);
}
