package logging

/**
 * Hands out the engine's loggers; a null tag names the calling class.
 */
object LoggerFactory {

    /** The factory itself under the names the Java callers read it by. */
    @JvmField
    val Companion: LoggerFactory = this

    @JvmField
    val instance: LoggerFactory = this

    /** getLogger under the names its callers use. */
    fun createLogger(tag: String?): Logger = getLogger(tag)

    fun create(tag: String?): Logger = getLogger(tag)

    fun get(tag: String?): Logger = getLogger(tag)

    fun getLogger(tag: String?): Logger {
        if (tag != null) return Logger(tag)
        val caller = Throwable().stackTrace.firstOrNull {
            it.className.substringBefore('$') !in setOf(LoggerFactory::class.java.name, Logger::class.java.name)
        }
        return Logger(caller?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Engine")
    }
}
