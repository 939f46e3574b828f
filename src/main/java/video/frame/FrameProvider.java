package video.frame;

/**
 * Hands out the next decoded frame to an effect processor; VideoFrame.EMPTY ends the stream.
 */
public interface FrameProvider {

    VideoFrame nextFrame();
}
