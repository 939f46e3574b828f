package app.tasks;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.view.Surface;

import app.video.SyncAVDecoder;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs on the frame fetcher's executor: sets up the decoder's renderer there (its GL context
 * lives on that thread), drawing into an offscreen surface of the video's size, then marks the
 * decoder ready and wakes the waiting constructor. Ready is set even when setup fails, so the
 * waiter never hangs.
 */
public final class DecoderConfigTask implements Runnable {
    public final SyncAVDecoder decoder;
    public final MediaFormat format;
    /** The task's kind in the merged build; the fetcher posts only kind 9. */
    public final int id;

    public DecoderConfigTask(SyncAVDecoder decoder, MediaFormat format, int id) {
        this.decoder = decoder;
        this.format = format;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            SurfaceTexture output = new SurfaceTexture(0);
            output.setDefaultBufferSize(decoder.width, decoder.height);
            decoder.surfaceTexture = output;
            decoder.renderer.configure(format, new Surface(output));
        } finally {
            ReentrantLock lock = decoder.lock;
            lock.lock();
            try {
                decoder.ready.set(true);
                decoder.condition.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }
}
