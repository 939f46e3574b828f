package logger

/** The logger under the name the video encoder callback imports it by. */
typealias Logger = app.logger.Logger2
