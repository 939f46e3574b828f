package media.playback;

/**
 * Called from the video decode thread; syncTo may block that thread until the frame is due.
 */
public interface FrameClock {
    /// Blocks for the appropriate frame budget so that `timeUs` is displayed at the right instant.
    void syncTo(long timeUs);

    /// Notifies the clock that a frame has been displayed.
    void onFrameDisplayed();

    /// Makes the next `syncTo` treat its frame as one frame after the previous one.
    void prime();

    /// Resets timing state.
    void reset();
}
