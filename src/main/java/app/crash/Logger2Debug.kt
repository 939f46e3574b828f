package app.crash

import app.logger.Logger2

/** Debug-level message, under the name the preview pipeline calls (Logger2 names it d). */
internal fun Logger2.debug(message: () -> String) = d(message)
