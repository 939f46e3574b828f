package app.logging

import app.logger.Logger2
import app.util.AppUtils

/** Logs message at error level through the given logger. */
fun logMessage(logger: Logger2, message: String) = AppUtils.logMessage(logger, message)

/** Logs the throwable through the given logger. */
fun logException(logger: Logger2, throwable: Throwable) = AppUtils.logException(logger, throwable)
