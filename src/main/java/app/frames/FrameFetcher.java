/*
 * Owns frame fetching for a video: the constructor starts a background HandlerThread, builds the
 * shared decoder state with its renderer, and creates a handler that turns incoming messages into
 * FrameDetails on resultLiveData. A Bitmap obj becomes a frame and any other obj, including null,
 * becomes end of stream. release stops and frees the codec, renderer and surface texture held in
 * the state, then ends the thread.
 */
package app.frames;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import app.gl2.VideoSource;
import app.logger.Logger2;
import app.render.FilterFactory;
import app.render.GlVideoRenderer;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class FrameFetcher implements app.thumbnails.ThumbnailFetcher {
    public final FrameFetcherState state;

    public final HandlerThread thread;

    /**
     * Messages that arrive while this is null are dropped.
     */
    public MutableLiveData<FrameDetails> resultLiveData;
    public final FetcherHandler resultHandler;

    public static final class FetcherHandler extends Handler {
        /**
         * Weak so pending messages don't keep the fetcher alive; once it is collected, messages
         * are ignored.
         */
        public final WeakReference<FrameFetcher> ownerRef;

        @Override
        public void handleMessage(Message msg) {
            FrameFetcher owner = this.ownerRef.get();
            if (owner != null) {
                Object obj = msg.obj;
                Bitmap bitmap = obj instanceof Bitmap ? (Bitmap)obj : null;
                MutableLiveData<FrameDetails> liveData = owner.resultLiveData;
                if (liveData != null) {
                    // A missing bitmap marks the end of the stream
                    liveData.setValue(new FrameDetails(bitmap, bitmap == null));
                }
            }
        }

        public FetcherHandler(FrameFetcher owner) {
            this.ownerRef = new WeakReference<>(owner);
        }
    }

    public FrameFetcher(VideoSource source, FilterFactory filters) {
        HandlerThread handlerThread = new HandlerThread("FrameFetcherThread");
        this.thread = handlerThread;
        handlerThread.start();
        this.state = new FrameFetcherState(source, filters);
        // Handler() binds to the constructing thread's Looper and handleMessage calls setValue,
        // which must run on the main thread, so the fetcher has to be built there.
        this.resultHandler = new FetcherHandler(this);
    }

    @Override
    public final void release() {
        FrameFetcherState frameFetcherState = this.state;
        Objects.requireNonNull(frameFetcherState);
        Objects.requireNonNull(FrameFetcherState.LOG);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        // Setting stopped first makes codec callbacks return early before the codec is stopped and
        // released.
        frameFetcherState.stopped.set(true);
        MediaCodec codec = frameFetcherState.codec;
        if (codec != null) {
            codec.stop();
        }
        MediaCodec codec2 = frameFetcherState.codec;
        if (codec2 != null) {
            codec2.release();
        }
        // Fields are nulled, so a second release skips the codec, renderer and surface texture.
        frameFetcherState.codec = null;
        GlVideoRenderer frameSink = frameFetcherState.frameSink;
        if (frameSink != null) {
            frameSink.release();
        }
        frameFetcherState.frameSink = null;
        SurfaceTexture surfaceTexture = frameFetcherState.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        frameFetcherState.surfaceTexture = null;
        // quitSafely lets messages already due run, then stops the thread's looper.
        this.thread.quitSafely();
    }
}
