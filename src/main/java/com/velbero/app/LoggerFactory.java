package com.velbero.app;

import app.logger.Logger2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoggerFactory extends Lambda implements Function1 {
	public static final LoggerFactory INSTANCE = new LoggerFactory();

	@Override
	public Object invoke(Object obj) {
		Logger2 logger2 = Logger2.companion.createLogger((String) obj);
		return new AppLogger(logger2);
	}

	public LoggerFactory() {
		super(1);
	}
}
