/*
 * Adapts Logger2 to the SdkLogger interface. Only logMessage and logException reach the logger, as
 * info and error entries. Every method that takes a message supplier drops it without invoking it,
 * and that includes warnMessage and errorMessage, which forward to the empty warn and error.
 */
package com.velbero.app;

import app.logger.Logger2;

import kotlin.jvm.functions.Function0;

import sdklog.SdkLogger;

public final class AppLogger implements SdkLogger {

    public final Logger2 logger;

    @Override
    public void logMessage(String message) {
        this.logger.i(message);
    }

    @Override
    public void warnMessage(Function0<String> message) {
        warn(null, message);
    }

    @Override
    public void error(Throwable throwable, Function0<String> message) {
        // No-op.
    }

    @Override
    public void info(Function0<String> message) {
        // No-op.
    }

    @Override
    public void verbose(Function0<String> message) {
        // No-op.
    }

    @Override
    public void warn(Throwable throwable, Function0<String> message) {
        // No-op.
    }

    @Override
    public void logException(Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null" before it reaches the
        // logger.
        this.logger.e(String.valueOf(throwable.getMessage()), throwable);
    }

    @Override
    public void debug(Function0<String> message) {
        // No-op.
    }

    @Override
    public void errorMessage(Function0<String> message) {
        error(null, message);
    }

    public AppLogger(Logger2 logger) {
        this.logger = logger;
    }

}
