package video.frame;

/**
 * Hands out the next decoded frame to an effect processor; VideoFrame.EMPTY ends the stream.
 */
public interface FrameProvider {

    VideoFrame nextFrame();

    /** nextFrame, under the names the effect pipelines call. */
    default VideoFrame obtain() {
        return nextFrame();
    }

    default VideoFrame decodeNext() {
        return nextFrame();
    }
}
