package app.logger

/** Logs [e] at error level with its message, as the story view reports a failed progress update. */
fun Logger2.logException(e: Throwable) = e(e.message.orEmpty(), e)
