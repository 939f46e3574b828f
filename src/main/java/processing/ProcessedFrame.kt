package processing

/** A frame travelling through an effect session (app.media.frame.Frame). */
typealias ProcessedFrame = app.media.frame.Frame
