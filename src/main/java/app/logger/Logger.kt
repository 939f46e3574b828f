package app.logger

/**
 * The log the pipeline's codec jobs write their steps to, with plain messages.
 */
object Logger {

    private val logger = Logger2.createFromCaller()

    fun d(message: String) {
        logger.d(message)
    }

    fun e(message: String, throwable: Throwable? = null) {
        logger.e(message, throwable)
    }
}
