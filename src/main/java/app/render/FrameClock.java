package app.render;

/**
 * A renderer driven by a video decoder: the decoder renders into the sink's surface
 * ({@link #getWindowSurface()}), and each decoded frame is drawn by {@link #onFrameAvailable}.
 */
public interface FrameClock {

    SurfaceFrameSink getFrameSink();

    /**
     * Draws the latest decoded frame. The timestamp is in nanoseconds.
     */
    void onFrameAvailable(long timestamp, boolean canRender);

    void release();

    /** The sink whose surface the decoder renders to. */
    default SurfaceFrameSink getWindowSurface() {
        return getFrameSink();
    }

    default void onFrame(long timestampNs, boolean canRender) {
        onFrameAvailable(timestampNs, canRender);
    }

    /** Draws the latest decoded frame with no timestamp. */
    default void tick() {
        onFrameAvailable(0L, false);
    }

    /** The sink whose surface the decoder draws into (getFrameSink). */
    default SurfaceFrameSink outputSurface() {
        return getFrameSink();
    }
}
