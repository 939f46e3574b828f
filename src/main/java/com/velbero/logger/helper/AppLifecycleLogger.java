/*
 * Lifecycle observer for the app's start and stop events. The static initializer creates one
 * shared default Logger2 that is kept in a static field. Each callback requires that logger to be
 * non-null and then reads the companion's log level.
 */
package com.velbero.logger.helper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import app.logger.Logger2;

public final class AppLifecycleLogger implements DefaultLifecycleObserver {

    public static final Logger2 logger;

    @Override
    public void onStart(LifecycleOwner owner) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int logLevel = Logger2.logLevel;
    }

    /**
     * Private, so the static initializer is the only code that creates an instance.
     */
    private AppLifecycleLogger() {
    }

    static {
        new AppLifecycleLogger();
        logger = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
    }
}
