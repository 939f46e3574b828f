package media

/** The media format helpers under the name Transcoder imports them by. */
typealias MediaFormats = app.formats.MediaFormats
