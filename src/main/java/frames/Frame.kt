package frames

/** A frame travelling through the image pipeline (app.media.frame.Frame), as its steps import it. */
typealias Frame = app.media.frame.Frame
