package app.transcoder.audio

import app.logger.Logger2

/** Logger2.e(String, Throwable) under the parameter name the encoder's Kotlin code passes the error by. */
internal fun Logger2.e(message: String, reason: Throwable?) = e(message, reason)
