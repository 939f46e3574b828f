package com.velbero.app;

import logger.Logger2;

import vp.l_2;

import wp.j_2;

public final class LoggerFactory extends j_2 implements l_2 {
	public static final LoggerFactory INSTANCE = new LoggerFactory();

	@Override
	public Object c(Object obj) {
		Logger2 logger2 = Logger2.companion.createLogger((String) obj);
		return new AppLogger(logger2);
	}

	public LoggerFactory() {
		super(1);
	}
}
