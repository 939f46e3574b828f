package app.effects

import app.logger.Logger2

/**
 * The log the video pipeline's decoder writes its per-frame messages to.
 */
class LogContext {

    fun debug(message: () -> String) {
        logger.d(message)
    }

    companion object {
        private val logger = Logger2.createFromCaller()
    }
}
