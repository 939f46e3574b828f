package app.logging

/** The app logger under the name the mask settings delegate uses. */
typealias Logger = app.logger.Logger2
