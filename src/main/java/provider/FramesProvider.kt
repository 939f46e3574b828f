package provider

import video.frame.FrameProvider
import video.frame.VideoFrame

/** A frame source named by what it hands out: getFrames() is its next frame. */
interface FramesProvider : FrameProvider {
    fun getFrames(): VideoFrame

    override fun nextFrame(): VideoFrame = getFrames()
}
