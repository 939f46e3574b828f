/*
 * Holds the static logger EglCore.createContext warns through when no config matches.
 */
package app.gl;

import logging.Logger;

import logging.LoggerFactory;

public final class GlLogs {
	public static final Logger log = LoggerFactory.INSTANCE.getLogger(null);
}
