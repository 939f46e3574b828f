package app.logging;

import app.logger.Logger2;

/**
 * The app logger (app.logger.Logger2) under the name the editor screen and the mask settings
 * delegate use: loggers made here are Logger2s tagged with the calling class.
 */
public final class Logger {

    public static final Companion Companion = new Companion();

    /** Logger2's minimum level. */
    public static int minLevel = Logger2.minLevel;

    private Logger() {
    }

    /** A logger tagged with the simple name of the calling class. */
    public static Logger2 create() {
        return Logger2.Companion.createLogger(callerTag());
    }

    /** The simple name of the first class on the stack that is not this one (anonymous suffixes cut). */
    static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.startsWith(Logger.class.getName())) {
                String simpleName = className.substring(className.lastIndexOf('.') + 1);
                return simpleName.replaceAll("(\\$\\d+)+$", "");
            }
        }
        return "";
    }

    public static final class Companion {

        private Companion() {
        }

        /** With bit 1 of mask set, the tag is the calling class's simple name, else the given one. */
        public static Logger2 create$default(Companion companion, String tag, int mask) {
            return Logger2.Companion.createLogger((mask & 1) != 0 ? callerTag() : tag);
        }
    }
}
