package work;

import android.util.Log;

/**
 * Logging facade with a logcat-backed default implementation.
 */
public abstract class Logger2 {

    /**
     * Created on first request with DEBUG level. getInstance is synchronized, so racing first
     * calls create only one default.
     */
    public static Logger2 instance;

    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new LogcatLogger(Log.DEBUG);
        }
        return instance;
    }

    /**
     * Handles {@code DEBUG} logs.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message you would like logged.
     * @param throwables An accompanying {@link Throwable}, if any
     */
    public abstract void debug(String tag, String message, Throwable... throwables);

    /**
     * Handles {@code ERROR} logs.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message you would like logged.
     * @param throwables An accompanying {@link Throwable}, if any
     */
    public abstract void error(String tag, String message, Throwable... throwables);

    /**
     * Handles {@code INFO} logs.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message you would like logged.
     * @param throwables An accompanying {@link Throwable}, if any
     */
    public abstract void info(String tag, String message, Throwable... throwables);

    /**
     * Handles {@code WARNING} logs.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message you would like logged.
     * @param throwables An accompanying {@link Throwable}, if any
     */
    public abstract void warning(String tag, String message, Throwable... throwables);

    /**
     * Prefixes a tag with {@code "WM-"}, keeping at most its first 20 characters.
     */
        public static String tagWithPrefix(final String s) {
        // "Worker" becomes "WM-Worker". A 25-character tag keeps its first 20, giving 23
        // characters, which is the builder's initial capacity.
        final int length = s.length();
        final StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        String substring = s;
        // A tag of exactly 20 characters is kept whole either way.
        if (length >= 20) {
            substring = s.substring(0, 20);
        }
        sb.append(substring);
        return sb.toString();
    }

    /**
     * Sends each message to logcat only when loggingLevel is at or below that message's priority.
     * For example, a level of Log.INFO drops debug messages.
     */
    public static class LogcatLogger extends Logger2 {
        public int loggingLevel;

        public LogcatLogger(int loggingLevel) {
            this.loggingLevel = loggingLevel;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables) {
            if (loggingLevel <= Log.DEBUG) {
                // Only the first throwable is logged; any further ones are ignored.
                if (throwables.length < 1) {
                    Log.d(tag, message);
                } else {
                    Log.d(tag, message, throwables[0]);
                }
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwables) {
            if (loggingLevel <= Log.INFO) {
                if (throwables.length < 1) {
                    Log.i(tag, message);
                } else {
                    Log.i(tag, message, throwables[0]);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwables) {
            if (loggingLevel <= Log.WARN) {
                if (throwables.length < 1) {
                    Log.w(tag, message);
                } else {
                    Log.w(tag, message, throwables[0]);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            if (loggingLevel <= Log.ERROR) {
                if (throwables.length < 1) {
                    Log.e(tag, message);
                } else {
                    Log.e(tag, message, throwables[0]);
                }
            }
        }
    }
}
