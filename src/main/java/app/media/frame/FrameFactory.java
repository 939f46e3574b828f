/*
 * Turns video frames into Frame objects and maps the empty video frame to the shared Frame.EMPTY
 * sentinel.
 */
package app.media.frame;

import kotlin.jvm.internal.Intrinsics;
import video.frame.VideoFrame;

/**
 * Converts video frames to frames.
 */
public final class FrameFactory {

    public Frame createFrame(VideoFrame videoFrame) {
        // Other frames get rotation, timestamp and flags of 0, a wrapped image buffer with its
        // size, and effectPerf as their label.
        return Intrinsics.areEqual(videoFrame, VideoFrame.EMPTY) ? Frame.EMPTY :
                new Frame(videoFrame.index, new image.Frame(videoFrame.imageBuffer, videoFrame.frameSize, true),
                        0, 0, 0, videoFrame.isEndOfStream, videoFrame.isFading, videoFrame.intensity, videoFrame.effectPerf);
    }
}
