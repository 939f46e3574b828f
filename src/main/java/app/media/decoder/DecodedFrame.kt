package app.media.decoder

/** A frame as the video pipeline's decoder hands it on (app.media.frame.Frame). */
typealias DecodedFrame = app.media.frame.Frame
