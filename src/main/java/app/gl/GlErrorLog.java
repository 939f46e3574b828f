package app.gl;

import app.logging.Logger2;

import app.logging.LoggerFactory;

/**
 * Shared logger reserved for GL error reports.
 */
public final class GlErrorLog {
	public static final Logger2 log = LoggerFactory.INSTANCE.logger(null);
}
