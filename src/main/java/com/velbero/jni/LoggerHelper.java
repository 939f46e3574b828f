/*
 * Forwards level, tag and message to the listener held in the static logger field and drops them
 * while it is null. Keep stops log from being stripped by code shrinking.
 */
package com.velbero.jni;

import androidx.annotation.Keep;

public final class LoggerHelper {

    @Keep
    public static final void log(final int level, final String tag, final String message) {
        LogListener current = logger;
        if (current != null) {
            current.onLog(level, tag, message);
        }
    }

    public interface LogListener {
        void onLog(final int level, final String tag, final String message);
    }

    public static LogListener logger;

}
