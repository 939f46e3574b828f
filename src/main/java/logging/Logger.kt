package logging

import android.util.Log

/**
 * The engine's tagged logger. Messages are lambdas, built only when a line is written; lines go to
 * the platform log under [tag].
 */
open class Logger(val tag: String) {

    fun trace(message: () -> String) = write(Log.VERBOSE, null, message)

    fun verbose(message: () -> String) = write(Log.VERBOSE, null, message)

    fun debug(message: () -> String) = write(Log.DEBUG, null, message)

    fun d(message: () -> String) = write(Log.DEBUG, null, message)

    fun info(message: () -> String) = write(Log.INFO, null, message)

    fun warn(message: () -> String) = write(Log.WARN, null, message)

    fun warn(throwable: Throwable?, message: () -> String) = write(Log.WARN, throwable, message)

    fun error(throwable: Throwable?, message: () -> String) = write(Log.ERROR, throwable, message)

    fun logLazy(message: () -> String) = write(Log.DEBUG, null, message)

    fun log(message: String) = write(Log.DEBUG, null) { message }

    fun logError(throwable: Throwable) = write(Log.ERROR, throwable) { throwable.toString() }

    /** logError under the name the processor manager calls it by. */
    fun error(throwable: Throwable) = logError(throwable)

    private fun write(level: Int, throwable: Throwable?, message: () -> String) {
        if (level < minLevel || level < logLevel || level < Companion.level) return
        val text = message()
        Log.println(level, tag, if (throwable == null) text else text + '\n' + Log.getStackTraceString(throwable))
    }

    /** The factory and log level under the names the Java callers use. */
    companion object {
        @JvmField
        var minLevel: Int = Log.DEBUG

        @JvmField
        var logLevel: Int = Log.DEBUG

        @JvmField
        var level: Int = Log.DEBUG

        fun createFromCaller(tag: String? = null): Logger = LoggerFactory.getLogger(tag)

        @JvmName("createFromCaller\$default")
        fun createFromCallerDefault(companion: Companion?, tag: String?, mask: Int): Logger = LoggerFactory.getLogger(tag)

        fun createDefault(): Logger = LoggerFactory.getLogger(null)

        /** The `$default` form of [createDefault] the Java callers write out: (companion, tag, mask). */
        fun createDefault(companion: Companion?, tag: String?, mask: Int): Logger = LoggerFactory.getLogger(tag)

        /** The companion under the name the Java callers read it by. */
        @JvmField
        val COMPANION: Companion = this

        /** The `$default` form the Java callers write out: (companion, tag, mask). */
        fun createFromCaller(companion: Companion?, tag: String?, mask: Int): Logger = LoggerFactory.getLogger(tag)
    }
}
