package media

/** The mask (image.Mask) under the name the preview pipeline imports. */
typealias Mask = image.Mask
