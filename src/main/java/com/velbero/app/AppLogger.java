package com.velbero.app;

import app.logger.Logger2;

import kotlin.jvm.functions.Function0;

import sdklog.SdkLogger;

/**
 * Only logMessage and logException reach the wrapped Logger2. The lambda-based levels return
 * without invoking the lambda, so message text is never built.
 */
public final class AppLogger implements SdkLogger {

    public final Logger2 logger;

    @Override
    public void logMessage(String str) {
        this.logger.i(str);
    }

    @Override
    public void warnMessage(Function0<String> function0) {
        // Delegates with no throwable to warn, which discards the call.
        warn(null, function0);
    }

    @Override
    public void error(Throwable th, Function0<String> function0) {
        // No-op.
    }

    @Override
    public void info(Function0<String> function0) {
        // No-op.
    }

    @Override
    public void verbose(Function0<String> function0) {
        // No-op.
    }

    @Override
    public void warn(Throwable th, Function0<String> function0) {
        // No-op.
    }

    @Override
    public void logException(Throwable th) {
        this.logger.e(String.valueOf(th.getMessage()), th);
    }

    @Override
    public void debug(Function0<String> function0) {
        // No-op.
    }

    @Override
    public void errorMessage(Function0<String> function0) {
        // Delegates with no throwable to error, which discards the call.
        error(null, function0);
    }

    public AppLogger(Logger2 logger) {
        this.logger = logger;
    }

}
