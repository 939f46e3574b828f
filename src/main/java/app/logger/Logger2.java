package app.logger;

import android.support.v4.media.b_2;

import androidx.recyclerview.widget.t_2;

import common.Objects2;

import java.io.File;
import java.util.NoSuchElementException;

import app.main.CoroutineUtilsKt;

/**
 * The constructor stores only the tag; the other two arguments are accepted and ignored.
 */
public final class Logger2 {
    public static final Companion Companion;
    public static final eq.e_2 ANONYMOUS_SUFFIX_PATTERN;
    /**
     * createLogger reads showThreadName from this when each logger is built. Replacing it affects
     * only loggers created afterwards.
     */
    public static Config defaultConfig;
    public final String tag;
    public static int callerStackDepth = 2;




    public Logger2(String tag, boolean fastTrace, CoroutineUtilsKt coroutineUtilsKt) {
        this.tag = tag;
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
            // fileLoggerConfig depends only on bit 4: set gives a default FileLoggerConfig, clear
            // gives null.
            fileLoggerConfig = (mask & 4) != 0 ? new FileLoggerConfig(false, null, 3) : null;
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
            if (!Objects2.areEqual(this.fileLoggerConfig, config.fileLoggerConfig)) {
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
            StringBuilder sb = b_2.a("Config(exceptionHandlerEnabled=");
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
            return t_2.a(sb, this.logSharedPreferences, ')');
        }
    }

    public static final class Companion {
        public Companion(CoroutineUtilsKt coroutineUtilsKt) {
        }

        /**
         * With bit 1 of mask set, the tag comes from the first stack frame whose class is not
         * Companion.
         */
        public static Logger2 createFromCaller(Companion companion, String tag, int mask) {
            String callerTag = null;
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
                    if (!Objects2.areEqual(stackTraceElement.getClassName(), Companion.class.getName())) {
                        eq.e_2 regex = Logger2.ANONYMOUS_SUFFIX_PATTERN;
                        String simpleName = eq.q.e0(stackTraceElement.getClassName(), '.', null, 2);
                        // ANONYMOUS_SUFFIX_PATTERN strips trailing "$<digits>" groups. For
                        // example, "MainActivity$1$2" becomes "MainActivity", while "Outer$Inner"
                        // is kept.
                        callerTag = regex.a.matcher(simpleName).replaceAll("");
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
            // fileLogsDirectory is always stored as null, whatever the argument.
            this.fileLogsDirectory = null;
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
            return Objects2.areEqual(this.fileLogsDirectory, fileLoggerConfig.fileLogsDirectory);
        }

        public int hashCode() {
            int result = (this.fileLogsEnabled ? 1 : 0) * 31;
            File file = this.fileLogsDirectory;
            return result + (file == null ? 0 : file.hashCode());
        }

        public String toString() {
            StringBuilder sb = b_2.a("FileLoggerConfig(fileLogsEnabled=");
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
        ANONYMOUS_SUFFIX_PATTERN = new eq.e_2("(\\$\\d+)+$");
        // Same values as new Config(): all flags false and a default FileLoggerConfig.
        defaultConfig = new Config(false, false, null, false, false, false, false, false, false, 511);
    }
}
