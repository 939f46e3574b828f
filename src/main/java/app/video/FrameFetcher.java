/*
 * Produces a single decoded video frame as a Bitmap, using a MediaCodec decoder that renders into
 * a GL renderer's surface. The constructor shares its single-thread executor and a FetchHandler
 * with a SyncAVDecoder. It then queues the renderer setup on that executor, waits for it and
 * creates the codec on the renderer's surface. A FrameSeekTask posts its result to the
 * FetchHandler, which stores it in latestFrame, sets frameReady and signals frameCondition under
 * lock. release2 tears the codec down and wakes any waiter.
 */
package app.video;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import app.effects.NamedThreadFactory;

import app.gl2.VideoSource;

import app.render.FilterFactory;

import app.tasks.DecoderConfigTask;

import app.util.AppUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Декодер для получения отдельных кадров видео.
 */
public final class FrameFetcher {
    public SyncAVDecoder decoder;

    /**
     * A single thread, so the setup task and later seek tasks run one after another, never at the
     * same time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("FrameFetcher", null));
    /**
     * latestFrame and frameReady are written only while holding lock, and frameCondition is
     * signalled after each change.
     */
    public Bitmap latestFrame;
    public boolean frameReady;
    public final ReentrantLock lock;
    public final Condition frameCondition;

    /** The player screen's name for the latest fetched frame. */
    public Bitmap getFrame() {
        return latestFrame;
    }

    /**
     * Stops and releases the codec, logging rather than throwing if that fails. It then releases
     * the surface texture if one was set and uses shutdownNow, which interrupts a running task.
     */
    public final void release2() {
        SyncAVDecoder decoder = this.decoder;
        try {
            decoder.codec.stop();
            decoder.codec.release();
        } catch (Exception exception) {
            AppUtils.logMessage(SyncAVDecoder.LOG, "Failed to release FrameFetcher's SyncVideoDecoder");
            AppUtils.logException(SyncAVDecoder.LOG, exception);
        }
        SurfaceTexture surfaceTexture = decoder.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        this.executor.shutdownNow();
        // No frame comes once the executor is stopped, so a seek still waiting for one is woken.
        this.lock.lock();
        try {
            this.frameReady = true;
            this.frameCondition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public FrameFetcher(VideoSource extractor, FilterFactory getFilterFuture) {
        this.decoder = new SyncAVDecoder(extractor, getFilterFuture);
        this.lock = new ReentrantLock();
        this.frameCondition = this.lock.newCondition();

        // Handler's no-argument constructor binds to the calling thread's Looper, so this
        // constructor must run on a thread that has one, and handleMessage runs on that thread.
        FetchHandler handler = new FetchHandler(this);
        SyncAVDecoder decoder = this.decoder;
        decoder.executor = this.executor;
        decoder.handler = handler;

        MediaFormat format = decoder.extractor.getTrackFormat();
        String mime = format.getString("mime");
        if (mime == null) {
            mime = "video/avc";
        }
        decoder.width = format.getInteger("width");
        decoder.height = format.getInteger("height");
        int rotation;
        if (format.containsKey("rotation-degrees")) {
            rotation = format.getInteger("rotation-degrees");
        } else {
            rotation = 0;
        }
        // Rotated video: swap the frame dimensions
        if (rotation == 90 || rotation == 270) {
            // For example, a 1920x1080 track tagged 90 degrees ends with width 1080 and height
            // 1920, the size FrameSeekTask uses to read pixels back.
            int width = decoder.width;
            decoder.width = decoder.height;
            decoder.height = width;
        }

        // Cleared before the setup task is queued, so the wait below cannot end on an earlier true
        // value.
        decoder.ready.set(false);
        this.executor.execute(new DecoderConfigTask(decoder, format, 9));

        // Wait until the executor thread has prepared the renderer
        ReentrantLock decoderLock = decoder.lock;
        decoderLock.lock();
        try {
            // An interrupt does not end the wait; the loop re-checks the flag after every wake-up,
            // so the constructor continues only once ready is true.
            while (!decoder.ready.get()) {
                try {
                    decoder.condition.await();
                } catch (InterruptedException ignored) {
                }
            }
        } finally {
            decoderLock.unlock();
        }

        // The codec's output goes to the renderer's surface, so decoded frames reach the GL
        // renderer instead of CPU buffers; the renderer therefore has to exist before the codec is
        // configured.
        Surface surface = decoder.renderer.getFrameSink().getSurface();
        MediaCodec codec;
        try {
            codec = MediaCodec.createDecoderByType(mime);
        } catch (IOException exception) {
            // The IOException is rethrown as it is, without being wrapped.
            throw sneakyThrow(exception);
        }
        codec.configure(format, surface, null, 0);
        codec.start();
        decoder.codec = codec;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class FetchHandler extends Handler {
        public final WeakReference<FrameFetcher> owner;

        @Override
        public void handleMessage(Message input) {
            // The owner is held weakly, so a message arriving after the fetcher has been collected
            // is dropped.
            FrameFetcher self = this.owner.get();
            if (self != null) {
                Object obj = input.obj;
                // A payload that is null or not a Bitmap is stored as null, which still marks the
                // frame ready and wakes waiters.
                Bitmap frame = obj instanceof Bitmap ? (Bitmap) obj : null;
                ReentrantLock lock = self.lock;
                lock.lock();

                try {
                    self.latestFrame = frame;
                    self.frameReady = true;
                    self.frameCondition.signalAll();
                } finally {
                    lock.unlock();
                }

            }
        }

        public FetchHandler(FrameFetcher self) {
            this.owner = new WeakReference<>(self);
        }
    }
}
