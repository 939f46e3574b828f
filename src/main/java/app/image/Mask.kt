package app.image

/** The mask bitmap (buffer and size) under the name the mask settings delegate uses. */
typealias Mask = image.Mask
