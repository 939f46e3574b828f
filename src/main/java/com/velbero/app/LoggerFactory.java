/*
 * Shared one-argument function that takes a tag, creates a Logger2 for it and wraps it in an
 * AppLogger; a non-String tag fails the cast.
 */
package com.velbero.app;

import app.logger.Logger2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoggerFactory extends Lambda implements Function1 {
	public static final LoggerFactory INSTANCE = new LoggerFactory();

	@Override
	public Object invoke(Object tag) {
		Logger2 logger = Logger2.companion.createLogger((String) tag);
		return new AppLogger(logger);
	}

	public LoggerFactory() {
		super(1);
	}
}
