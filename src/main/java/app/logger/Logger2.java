package app.logger;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileWriter;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * A tagged logger. A line is written when its level (android.util.Log levels, 2 VERBOSE to 6
 * ERROR) is at least callerStackDepth: to logcat when the default Config has logCatEnabled, and to
 * every appender in appenders (a file appender in the configured directory when file logs are
 * enabled).
 */
public final class Logger2 {
    public static final Companion Companion;
    public static final Regex ANONYMOUS_SUFFIX_PATTERN;
    /**
     * createLogger reads showThreadName from this when each logger is built. Replacing it affects
     * only loggers created afterwards.
     */
    public static Config defaultConfig;
    /**
     * The configuration set at class load, under the name the decompiled inline level checks read
     * (they only read it into unused locals); use defaultConfig for the current one.
     */
    public static Config config;
    public final String tag;
    public final boolean showThreadName;
    public static int callerStackDepth = 2;
    /** callerStackDepth's initial value under the name a decompiled inline check reads into an unused local. */
    public static int defaultMask = 2;
    /**
     * The level threshold under the names the inlined level checks of its callers read (they only
     * read it); callerStackDepth is the one that is set.
     */
    public static int level = 2, logLevel = 2, minLevel = 2;
    /** The debug priority under the name the gallery view model reads. */
    public static int DEBUG = android.util.Log.DEBUG;
    /** The same threshold under the name the effects panel's inlined checks read. */
    public static int enabled = 2;
    /**
     * Where log lines go besides logcat; guarded by the list itself.
     */
    public static final List<Appender> appenders = Collections.synchronizedList(new ArrayList<>());




    public Logger2(String tag, boolean fastTrace, DefaultConstructorMarker marker) {
        this.tag = tag;
        this.showThreadName = fastTrace;
    }

    /**
     * A logger tagged with the simple name of the calling class.
     */
    public static Logger2 createFromCaller() {
        return Companion.createFromCaller(Companion, null, 1);
    }

    public static Logger2 create() {
        return createFromCaller();
    }

    /** createFromCaller under the other names its callers call it by. */
    public static Logger2 createLogger() {
        return createFromCaller();
    }

    public static Logger2 caller() {
        return createFromCaller();
    }

    public static Logger2 get() {
        return createFromCaller();
    }

    public final void v(Function0<String> message) {
        log(Log.VERBOSE, null, message);
    }

    public final void d(Function0<String> message) {
        log(Log.DEBUG, null, message);
    }

    /** d under the name the Kotlin delegates call. */
    public final void debug(Function0<String> message) {
        d(message);
    }

    public final void i(Function0<String> message) {
        log(Log.INFO, null, message);
    }

    public final void w(Function0<String> message) {
        log(Log.WARN, null, message);
    }

    public final void w(Throwable throwable, Function0<String> message) {
        log(Log.WARN, throwable, message);
    }

    public final void e(Function0<String> message) {
        log(Log.ERROR, null, message);
    }

    public final void e(Throwable throwable, Function0<String> message) {
        log(Log.ERROR, throwable, message);
    }

    public final void d(String message) {
        log(Log.DEBUG, null, () -> message);
    }

    /** v with a plain message, as the Kotlin callers pass it. */
    public final void v(String message) {
        log(Log.VERBOSE, null, () -> message);
    }

    /** d and i under the names the Kotlin callers use with a plain message or value. */
    public final void debug(String message) {
        d(message);
    }

    public final void info(Object message) {
        i(String.valueOf(message));
    }

    public final void info(Function0<String> message) {
        i(message);
    }

    public final void log(Function0<String> message) {
        d(message);
    }

    public final void error(Function0<String> message) {
        e(message);
    }

    public final void i(String message) {
        log(Log.INFO, null, () -> message);
    }

    public final void w(String message) {
        log(Log.WARN, null, () -> message);
    }

    public final void e(String message, Throwable throwable) {
        log(Log.ERROR, throwable, () -> message);
    }

    /**
     * Builds the message only when level reaches callerStackDepth, then hands the line to logcat
     * and to every appender.
     */
    public final void log(int level, Throwable throwable, Function0<String> message) {
        if (level < callerStackDepth) {
            return;
        }
        Config config = defaultConfig;
        String text = message != null ? message.invoke() : null;
        if (text == null) {
            text = "";
        }
        if (showThreadName) {
            text = "[" + Thread.currentThread().getName() + "] " + text;
        }
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        if (config.logCatEnabled) {
            Log.println(level, tag, text);
        }
        FileLoggerConfig fileConfig = config.fileLoggerConfig;
        File fileDirectory = fileConfig != null && fileConfig.fileLogsEnabled ? fileConfig.fileLogsDirectory : null;
        synchronized (appenders) {
            for (Iterator<Appender> it = appenders.iterator(); it.hasNext(); ) {
                Appender appender = it.next();
                if (appender instanceof FileAppender && !((FileAppender) appender).directory.equals(fileDirectory)) {
                    try {
                        ((FileAppender) appender).flush();
                    } catch (IOException e) {
                        Log.w("Logger2", "cannot write log file", e);
                    }
                    it.remove();
                }
            }
            if (fileDirectory != null) {
                FileAppender.forDirectory(fileDirectory);
            }
            for (Appender appender : appenders) {
                appender.append(level, tag, text);
            }
        }
    }

    /**
     * A destination for log lines.
     */
    public interface Appender {
        void append(int level, String tag, String message);
    }

    /**
     * Appends each line to log.txt in its directory; flush() pushes buffered lines to the file.
     */
    public static final class FileAppender implements Appender, Flushable {
        public static final String FILE_NAME = "log.txt";
        private static final String LEVELS = "??VDIWEA";
        public final File directory;
        private Writer writer;

        public FileAppender(File directory) {
            this.directory = directory;
        }

        /**
         * Registers one appender per directory in appenders, the first time the directory is seen.
         */
        static void forDirectory(File directory) {
            synchronized (appenders) {
                for (Appender appender : appenders) {
                    if (appender instanceof FileAppender && ((FileAppender) appender).directory.equals(directory)) {
                        return;
                    }
                }
                appenders.add(new FileAppender(directory));
            }
        }

        @Override
        public synchronized void append(int level, String tag, String message) {
            try {
                if (writer == null) {
                    directory.mkdirs();
                    writer = new FileWriter(new File(directory, FILE_NAME), true);
                }
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                char letter = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
                writer.write(time + " " + letter + "/" + tag + ": " + message + "\n");
            } catch (IOException e) {
                Log.w("Logger2", "cannot write log file", e);
            }
        }

        @Override
        public synchronized void flush() throws IOException {
            if (writer != null) {
                writer.flush();
            }
        }
    }

    /**
     * Immutable logger settings with value equality over all nine fields.
     */
    public static final class Config {
        public final boolean logActivityLifecycle;
        public final boolean logFragmentLifecycle;
        public final boolean logComponentCallbacks;
        public final boolean logProcessLifecycle;
        public final boolean logSharedPreferences;
        public final FileLoggerConfig fileLoggerConfig;
        public final boolean showThreadName;
        public final boolean exceptionHandlerEnabled;
        public final boolean logCatEnabled;

        /**
         * Each mask bit that is set discards the matching argument and uses the default instead: 1
         * exceptionHandlerEnabled, 2 logCatEnabled, 4 fileLoggerConfig, 8 showThreadName, 16
         * logActivityLifecycle, 32 logFragmentLifecycle, 64 logComponentCallbacks, 128
         * logProcessLifecycle, 256 logSharedPreferences.
         */
        public Config(boolean exceptionHandlerEnabled, boolean logCatEnabled, FileLoggerConfig fileLoggerConfig, boolean showThreadName, boolean logActivityLifecycle, boolean logFragmentLifecycle, boolean logComponentCallbacks, boolean logProcessLifecycle, boolean logSharedPreferences, int mask) {
            // Bit 4 set gives a default FileLoggerConfig; clear keeps the one passed.
            fileLoggerConfig = (mask & 4) != 0 ? new FileLoggerConfig(false, null, 3) : fileLoggerConfig;
            // For the boolean flags the default is false. For example, mask 3 forces
            // exceptionHandlerEnabled and logCatEnabled to false and keeps the other passed flags.
            exceptionHandlerEnabled = (mask & 1) != 0 ? false : exceptionHandlerEnabled;
            logCatEnabled = (mask & 2) != 0 ? false : logCatEnabled;
            showThreadName = (mask & 8) != 0 ? false : showThreadName;
            logActivityLifecycle = (mask & 16) != 0 ? false : logActivityLifecycle;
            logFragmentLifecycle = (mask & 32) != 0 ? false : logFragmentLifecycle;
            logComponentCallbacks = (mask & 64) != 0 ? false : logComponentCallbacks;
            logProcessLifecycle = (mask & 128) != 0 ? false : logProcessLifecycle;
            logSharedPreferences = (mask & 256) != 0 ? false : logSharedPreferences;
            this.exceptionHandlerEnabled = exceptionHandlerEnabled;
            this.logCatEnabled = logCatEnabled;
            this.fileLoggerConfig = fileLoggerConfig;
            this.showThreadName = showThreadName;
            this.logActivityLifecycle = logActivityLifecycle;
            this.logFragmentLifecycle = logFragmentLifecycle;
            this.logComponentCallbacks = logComponentCallbacks;
            this.logProcessLifecycle = logProcessLifecycle;
            this.logSharedPreferences = logSharedPreferences;
        }

        public Config() {
            // 511 is 0x1FF, which sets all nine bits: every flag is false and fileLoggerConfig is
            // a default FileLoggerConfig.
            this(false, false, null, false, false, false, false, false, false, 511);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Config)) {
                return false;
            }
            Config config = (Config) obj;
            if (this.exceptionHandlerEnabled != config.exceptionHandlerEnabled) {
                return false;
            }
            if (this.logCatEnabled != config.logCatEnabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fileLoggerConfig, config.fileLoggerConfig)) {
                return false;
            }
            if (this.showThreadName != config.showThreadName) {
                return false;
            }
            if (this.logActivityLifecycle != config.logActivityLifecycle) {
                return false;
            }
            if (this.logFragmentLifecycle != config.logFragmentLifecycle) {
                return false;
            }
            if (this.logComponentCallbacks != config.logComponentCallbacks) {
                return false;
            }
            if (this.logProcessLifecycle != config.logProcessLifecycle) {
                return false;
            }
            return this.logSharedPreferences == config.logSharedPreferences;
        }

        public int hashCode() {
            // Combines the same fields, in the same order, as equals, so equal configs hash alike.
            int result = (this.exceptionHandlerEnabled ? 1 : 0) * 31;
            result = (result + (this.logCatEnabled ? 1 : 0)) * 31;
            result = (this.fileLoggerConfig.hashCode() + result) * 31;
            result = (result + (this.showThreadName ? 1 : 0)) * 31;
            result = (result + (this.logActivityLifecycle ? 1 : 0)) * 31;
            result = (result + (this.logFragmentLifecycle ? 1 : 0)) * 31;
            result = (result + (this.logComponentCallbacks ? 1 : 0)) * 31;
            result = (result + (this.logProcessLifecycle ? 1 : 0)) * 31;
            return result + (this.logSharedPreferences ? 1 : 0);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("Config(exceptionHandlerEnabled=");
            sb.append(this.exceptionHandlerEnabled);
            sb.append(", logCatEnabled=");
            sb.append(this.logCatEnabled);
            sb.append(", fileLoggerConfig=");
            sb.append(this.fileLoggerConfig);
            sb.append(", showThreadName=");
            sb.append(this.showThreadName);
            sb.append(", logActivityLifecycle=");
            sb.append(this.logActivityLifecycle);
            sb.append(", logFragmentLifecycle=");
            sb.append(this.logFragmentLifecycle);
            sb.append(", logComponentCallbacks=");
            sb.append(this.logComponentCallbacks);
            sb.append(", logProcessLifecycle=");
            sb.append(this.logProcessLifecycle);
            sb.append(", logSharedPreferences=");
            sb.append(this.logSharedPreferences);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /** The shared appender list (Logger2.appenders), as the companion's Kotlin extensions read it. */
        public final List<Appender> getAppenders() {
            return appenders;
        }

        /** createFromCaller under the name the editor's processor module calls it by. */
        public static Logger2 create$default(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        /** createFromCaller under the name the edit panel calls it by. */
        public static Logger2 create(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        /** createFromCaller under the other names its callers call it by. */
        public static Logger2 createDefault(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        public static Logger2 current$default(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        public static Logger2 createLogger$default(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        public static Logger2 get(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        public static Logger2 fromStackTrace(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        /** A logger with the given tag (createLogger on the companion). */
        public static Logger2 create(String tag) {
            return Logger2.Companion.createLogger(tag);
        }

        /** The name the feed and timeline classes call createFromCaller by. */
        public static Logger2 createFromCaller$default(Companion companion, String tag, int mask) {
            return createFromCaller(companion, tag, mask);
        }

        /**
         * With bit 1 of mask set, the tag comes from the first stack frame whose class is neither
         * Companion nor Logger2.
         */
        public static Logger2 createFromCaller(Companion companion, String tag, int mask) {
            String callerTag = tag;
            if ((mask & 1) != 0) {
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                int length = stackTrace.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        // Reached only if every frame belongs to Companion.
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    StackTraceElement stackTraceElement = stackTrace[index];
                    if (!Intrinsics.areEqual(stackTraceElement.getClassName(), Companion.class.getName()) && !Intrinsics.areEqual(stackTraceElement.getClassName(), Logger2.class.getName())) {
                        Regex regex = Logger2.ANONYMOUS_SUFFIX_PATTERN;
                        String simpleName = StringsKt.substringAfterLast(stackTraceElement.getClassName(), '.', stackTraceElement.getClassName());
                        // ANONYMOUS_SUFFIX_PATTERN strips trailing "$<digits>" groups. For
                        // example, "MainActivity$1$2" becomes "MainActivity", while "Outer$Inner"
                        // is kept.
                        callerTag = regex.replace(simpleName, "");
                        break;
                    }
                    index++;
                }
            }
            return companion.createLogger(callerTag);
        }

        public final Logger2 createLogger(String tag) {
            return new Logger2(tag, Logger2.defaultConfig.showThreadName, null);
        }

        public Companion() {
        }
    }

    /**
     * Immutable file-logging settings with value equality on both fields.
     */
    public static final class FileLoggerConfig {
        public final boolean fileLogsEnabled;
        public final File fileLogsDirectory;

        public FileLoggerConfig() {
            // Mask 3 includes bit 1, so fileLogsEnabled is false.
            this(false, null, 3);
        }

        public FileLoggerConfig(boolean fileLogsEnabled, File fileLogsDirectory, int mask) {
            // Bit 1 of mask forces fileLogsEnabled to false; otherwise the argument is kept.
            fileLogsEnabled = (mask & 1) != 0 ? false : fileLogsEnabled;
            this.fileLogsEnabled = fileLogsEnabled;
            // Bit 2 of mask gives no directory; otherwise the argument is kept.
            this.fileLogsDirectory = (mask & 2) != 0 ? null : fileLogsDirectory;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FileLoggerConfig)) {
                return false;
            }
            FileLoggerConfig fileLoggerConfig = (FileLoggerConfig) obj;
            if (this.fileLogsEnabled != fileLoggerConfig.fileLogsEnabled) {
                return false;
            }
            return Intrinsics.areEqual(this.fileLogsDirectory, fileLoggerConfig.fileLogsDirectory);
        }

        public int hashCode() {
            int result = (this.fileLogsEnabled ? 1 : 0) * 31;
            File file = this.fileLogsDirectory;
            return result + (file == null ? 0 : file.hashCode());
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("FileLoggerConfig(fileLogsEnabled=");
            sb.append(this.fileLogsEnabled);
            sb.append(", fileLogsDirectory=");
            sb.append(this.fileLogsDirectory);
            sb.append(')');
            return sb.toString();
        }
    }

    static {
        Companion companion = new Companion(null);
        Companion = companion;
        ANONYMOUS_SUFFIX_PATTERN = new Regex("(\\$\\d+)+$");
        // Same values as new Config(): all flags false and a default FileLoggerConfig.
        defaultConfig = new Config(false, false, null, false, false, false, false, false, false, 511);
        config = defaultConfig;
    }

    /**
     * The same companion under the other names its callers read it by (set after the static block
     * above has made it).
     */
    public static final Companion companion = Companion, COMPANION = Companion, INSTANCE = Companion, DEFAULT = Companion, annotations = Companion;
}
