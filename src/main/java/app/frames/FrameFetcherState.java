package app.frames;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import app.gl2.VideoSource;
import app.logger.Logger2;
import app.render.FilterFactory;
import app.render.GlVideoRenderer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Mutable state shared by FrameFetcher and FrameCodecCallback.
 */
public final class FrameFetcherState {
    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final VideoSource source;
    public MediaCodec codec;
    public Handler surfaceHandler;
    public Handler handler;

    public GlVideoRenderer frameSink;

    public SurfaceTexture surfaceTexture;

    /**
     * Presentation time of the next frame to capture. It moves forward by frameDurationUs after
     * each capture.
     */
    public long currentTimeUs = 0L;

    public long endTimeUs = 0L;
    public long frameDurationUs;
    /**
     * Set by release. Every codec callback checks it first.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Source frame size. Thumbnails are read back at 1/8 of it.
     */
    public int width;
    public int height;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition frameReady = lock.newCondition();
    public final AtomicBoolean released = new AtomicBoolean(false);

    public FrameFetcherState(VideoSource source, FilterFactory filters) {
        this.source = source;
        // With this default, the first captured frame moves the target to Long.MAX_VALUE. That is
        // at or past endTimeUs, so the target is pinned to endTimeUs - 40000.
        this.frameDurationUs = Long.MAX_VALUE;
        this.frameSink = new GlVideoRenderer(filters, null, 0.0f, null, 14);
    }

    /**
     * Runs on the worker thread: gives the renderer an offscreen output window of the thumbnail
     * size (outputFormat), which the codec callback reads each rendered frame back from, then
     * marks the output ready and wakes the thread waiting to create the codec.
     */
    public final void setUpRenderer(MediaFormat outputFormat) {
        SurfaceTexture output = new SurfaceTexture(0);
        output.setDefaultBufferSize(outputFormat.getInteger(MediaFormat.KEY_WIDTH), outputFormat.getInteger(MediaFormat.KEY_HEIGHT));
        this.surfaceTexture = output;
        try {
            GlVideoRenderer renderer = frameSink;
            if (renderer != null) {
                renderer.configure(outputFormat, new Surface(output));
            }
        } finally {
            // Signalled even when the setup failed, so the waiting thread goes on (without a
            // decoder surface no frames arrive).
            lock.lock();
            try {
                released.set(true);
                frameReady.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }
}
