package logging

/**
 * Hands out the engine's loggers; a null tag names the calling class.
 */
object LoggerFactory {

    fun getLogger(tag: String?): Logger {
        if (tag != null) return Logger(tag)
        val caller = Throwable().stackTrace.firstOrNull { it.className != LoggerFactory::class.java.name }
        return Logger(caller?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Engine")
    }
}
