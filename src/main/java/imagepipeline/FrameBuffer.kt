package imagepipeline

/** The photo's frame ring under the name the image pipeline's run uses. */
typealias FrameBuffer = ring.FrameRing
