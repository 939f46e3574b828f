package logext

import app.logger.Logger2

/** Logs the error at error level, with its message. */
fun Logger2.logError(error: Throwable) = e(error) { error.message ?: error.toString() }
