/*
 * Fills the FrameProvider slot of a processor request; any call to nextFrame throws
 * IllegalArgumentException.
 */
package app.pipeline

import video.frame.FrameProvider
import video.frame.VideoFrame

class FramesProviderStub : FrameProvider {

    override fun nextFrame(): VideoFrame {
        throw IllegalArgumentException("FramesProvider is not used in Acme Studio integration")
    }
}
