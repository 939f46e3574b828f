package app.customtabs

/** The media format helpers under the name VideoPipeline imports them by. */
typealias MediaFormats = app.formats.MediaFormats
