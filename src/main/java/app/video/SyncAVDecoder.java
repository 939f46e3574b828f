/*
 * Holds the state that FrameFetcher, its setup task and FrameSeekTask share: the extractor, GL
 * renderer, frame size and timing, codec, frame handler and executor. lock, condition and ready
 * form the handshake the FrameFetcher constructor waits on. seeking is volatile, so a value
 * FrameSeekTask writes on its thread is seen by other threads.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Handler;

import app.gl2.VideoSource;

import app.logger.Logger2;

import app.render.FilterFactory;
import app.render.GlVideoRenderer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SyncAVDecoder {
    public final VideoSource extractor;
    public GlVideoRenderer renderer;
    public SurfaceTexture surfaceTexture;
    public final int frameDurationUs;
    public final long durationUs;
    /**
     * FrameFetcher overwrites width and height from the track format, swapping them for 90 or 270
     * degree rotation.
     */
    public int width;
    public int height;
    public final ReentrantLock lock;
    public final Condition condition;
    public final AtomicBoolean ready;
    public Handler handler;
    public Executor executor;
    public MediaCodec codec;
    public volatile boolean seeking;

    /** The player screen's name for seeking. */
    public boolean getSeekInProgress() {
        return seeking;
    }

    public void setSeekInProgress(boolean value) {
        seeking = value;
    }

    public SyncAVDecoder(VideoSource extractor, FilterFactory getFilterFuture) {
        this.extractor = extractor;
        // Whole microseconds per frame, truncated: 30 fps gives 33,333 and 29.97 fps gives 33,366.
        // FrameSeekTask's near-end check uses it.
        this.frameDurationUs = (int)((float)1000000 / extractor.getFrameRate());
        this.durationUs = extractor.getDuration();
        this.renderer = new GlVideoRenderer(getFilterFuture, null, 0.0F, null, 14);
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
        this.ready = new AtomicBoolean(false);
    }

    /**
     * Shared log target for every message that FrameFetcher and FrameSeekTask log.
     */
    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
}
