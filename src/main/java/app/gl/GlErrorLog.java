/*
 * Holds one static logger taken from LoggerFactory with a null argument.
 */
package app.gl;

import logging.Logger;

import logging.LoggerFactory;

public final class GlErrorLog {
	public static final Logger log = LoggerFactory.INSTANCE.getLogger(null);
}
