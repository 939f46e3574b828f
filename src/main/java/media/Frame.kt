package media

/** The RGBA image frame (image.Frame) under the name the preview pipeline imports. */
typealias Frame = image.Frame
