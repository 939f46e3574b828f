package app.effects3

import app.media.frame.Frame

/** The frame's picture and its time (µs, as the native effect takes it), as the effect workers read them. */
internal val Frame.image: image.Frame get() = buffer

internal val Frame.timestamp: Double get() = timestampUs.toDouble()

internal fun app.logger.Logger2.error(message: () -> String) = e(message)
