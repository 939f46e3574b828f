package com.velbero.app;

import logger.Logger2;

import sdklog.SdkLogger;

/**
 * Only logMessage and logException reach the wrapped Logger2. The lambda-based levels return
 * without invoking the lambda, so message text is never built.
 */
public final class AppLogger implements SdkLogger {

    public final Logger2 logger;

    @Override
    public void logMessage(String str) {
        k7.a_2.u(this.logger, str);
    }

    @Override
    public void warnMessage(vp.a_2<String> function0) {
        // Delegates with no throwable to warn, which discards the call.
        warn(null, function0);
    }

    @Override
    public void error(Throwable th, vp.a_2<String> function0) {
        // No-op.
    }

    @Override
    public void info(vp.a_2<String> function0) {
        // No-op.
    }

    @Override
    public void verbose(vp.a_2<String> function0) {
        // No-op.
    }

    @Override
    public void warn(Throwable th, vp.a_2<String> function0) {
        // No-op.
    }

    @Override
    public void logException(Throwable th) {
        k7.a_2.t(this.logger, th);
    }

    @Override
    public void debug(vp.a_2<String> function0) {
        // No-op.
    }

    @Override
    public void errorMessage(vp.a_2<String> function0) {
        // Delegates with no throwable to error, which discards the call.
        error(null, function0);
    }

    public AppLogger(Logger2 logger) {
        this.logger = logger;
    }

}
