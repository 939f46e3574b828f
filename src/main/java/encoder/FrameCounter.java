package encoder;

/** A counter to keep track of how many frames have been rendered. */
public final class FrameCounter {

  /** The index of the frame currently rendered. */
  public int frameIndex;

  /** The time up to which we should render. */
  public final long limitUs;

  /**
   * limitUs is in microseconds. Frames whose timestamp exceeds it are not rendered.
   */
  public FrameCounter(long limitUs) {
    this.limitUs = limitUs;
  }
}
