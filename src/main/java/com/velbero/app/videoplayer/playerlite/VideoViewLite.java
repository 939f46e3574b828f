/*
 * Shows video in a GL surface view: a nested renderer owns a player core on the GL thread, draws a
 * frame only when one is requested, and calls requestRender whenever the core's texture reports a
 * new frame. Filter and adjustment changes are stored as pending values from the caller's thread
 * and applied by the next onDrawFrame. onMeasure fits or fills the view to the video's aspect
 * ratio. releasePlayer stops and frees the VideoPlayer's engine and executors, and release also
 * frees the core on the GL thread before pausing the view.
 */
package com.velbero.app.videoplayer.playerlite;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES31;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import playersetup.PlayerConfig;
import playersetup.PlayerListener;

import videoplayer.VideoPlayer;

import adjust.AdjustmentType;
import adjust.FilterValue;
import adjust.SubtitleCue;

import logging.Logger;

import playback.PlaybackEngine;

import rendering.MediaSource;
import rendering.PlayerCore;
import rendering.PlayerHelper;

import markers.DefaultConstructorMarker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import tuples.Pair;

import collections.EmptyMaps;

import dispatch.DispatchRunnable;

public final class VideoViewLite extends GLSurfaceView implements VideoPlayer.VideoPlayerCallback {

    public static final Companion Companion = new Companion(null);

    /**
     * Read only by onMeasure: false keeps the whole video inside the measured box, true grows the
     * other side so the box is filled.
     */
    public boolean adjustVideoBounds;
    /**
     * Only stored and returned here; the shown code never reads it for playback.
     */
    public boolean loopPlayback;

    public VideoPlayer.VideoPlayerCallback playerCallback;

    public VideoViewCallback viewCallback;

    public final Renderer renderer;

    /**
     * Set to null by releasePlayer, after which getVideoDurationUs returns 0 and setVolume only
     * stores the value.
     */
    public VideoPlayer player;

    public PlayerConfig config;
    public PlayerListener listener;

    /**
     * Defaults to true; stored and returned only.
     */
    public boolean playWhenReady = true;
    /**
     * Remembered even when no engine exists; forwarded only when one does.
     */
    public int volume;

    public List<SubtitleCue> cues;

    /**
     * Zero or less means the size is unknown, and onMeasure then falls back to the default sizes
     * from the measure specs.
     */
    public int videoWidth;
    public int videoHeight;

    public static final Logger trace = Logger.Companion.createDefault(Logger.COMPANION, null, 1);

    public static final class VideoRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

        /**
         * Held weakly so the renderer does not keep the view reachable; frame callbacks after the
         * view is gone are ignored.
         */
        public final WeakReference<VideoViewLite> owner;

        /**
         * Touched on the GL thread: created in onSurfaceChanged, dropped in onSurfaceCreated, and
         * released by the event that release queues.
         */
        public PlayerCore player;
        /**
         * Passed to a newly created core; when null, the core is created and prepared with null
         * instead.
         */
        public MediaFormat formatOverride;
        public MediaSource sourceOverride;

        /**
         * Pending values are consumed once by onDrawFrame; the plain fields keep the last values
         * so a core rebuilt after a context loss can be re-armed with them.
         */
        public Map<String, FilterValue> pendingFilters;
        public Map<String, FilterValue> filters;
        public Pair<? extends AdjustmentType, Float> pendingAdjustment;
        public Pair<? extends AdjustmentType, Float> adjustment;

        /**
         * Used to move work off the GL thread onto the main looper.
         */
        public Handler mainHandler;

        public VideoRenderer(VideoViewLite wv) {
            this.owner = new WeakReference<>(wv);
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Logger.Companion loggerCompanion = Logger.COMPANION;
            int logLevel = Logger.level;
            // A new EGL context holds none of the GL objects of a core made before a pause, so
            // that core is dropped and onSurfaceChanged creates one in this context.
            this.player = null;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Logger.Companion loggerCompanion = Logger.COMPANION;
            int logLevel = Logger.level;
            // Covers the whole new surface and clears it to light grey before any video frame is
            // drawn.
            GLES31.glViewport(0, 0, width, height);
            GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1f);
            GLES31.glClear(GLES31.GL_COLOR_BUFFER_BIT | GLES31.GL_DEPTH_BUFFER_BIT);

            // A resize with a live core keeps it; a missing core is rebuilt, and the last filters
            // and adjustment are copied back into the pending fields so the first draw reapplies
            // them.
            PlayerCore createdPlayer = this.player;
            if (createdPlayer == null) {
                this.pendingAdjustment = adjustment;
                this.pendingFilters = filters;

                createdPlayer = new PlayerCore((sourceOverride == null) ? null : sourceOverride, this);
                PlayerHelper.Companion.prepareDefault(createdPlayer, (formatOverride == null) ? null : formatOverride, null, 2, null);
            }

            this.player = createdPlayer;
            // The core's output surface is handed to work posted on the main thread.
            Surface surface = createdPlayer.getOutput().surface;
            mainHandler.post(new DispatchRunnable(this, surface, 15));
        }

        @Override
        public void onDrawFrame(GL10 gl) {

            // Applied at most once; if no core exists yet the pending value is still cleared.
            if (this.pendingAdjustment != null) {
                PlayerCore playerCore = this.player;
                if (playerCore != null) {
                    playerCore.setAdjustment(this.pendingAdjustment.first, this.pendingAdjustment.second);
                }
                this.pendingAdjustment = null;
            }

            Map<String, FilterValue> filters = VideoRenderer.this.pendingFilters;
            if (filters != null) {
                PlayerCore playerCore = VideoRenderer.this.player;
                if (playerCore != null) {
                    // An empty map reaches the core as null; for example setAdjustFilter(null)
                    // stores an empty map, which here becomes setFilters(null).
                    playerCore.setFilters(filters.isEmpty() ? null : filters);
                }
                VideoRenderer.this.pendingFilters = null;
            }

            PlayerCore playerCore = this.player;
            if (playerCore != null) {
                // Latches the newest decoded frame into the GL texture, which needs this thread's
                // current context, before the core renders it.
                playerCore.getOutput().surfaceTexture.updateTexImage();
                PlayerCore current = this.player;
                if (current != null) {
                    PlayerHelper.Companion.renderDefault(current, 0L, false, 3, null);
                }
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            Logger.Companion loggerCompanion = Logger.COMPANION;
            int logLevel = Logger.level;
            // With RENDERMODE_WHEN_DIRTY, each requestRender here causes one onDrawFrame, so video
            // frames drive the drawing.
            VideoViewLite wv = this.owner.get();
            if (wv != null) {
                wv.requestRender();
            }
        }
    }

    public VideoViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Asks for an OpenGL ES 3 context that is not kept across pauses, which is why
        // onSurfaceCreated drops the old core.
        setEGLContextClientVersion(3);
        setPreserveEGLContextOnPause(false);
        this.renderer = new VideoViewLite.VideoRenderer(this);
        setRenderer(renderer);
        // Draws only on request, so nothing is drawn between frames.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Used as the result when either video dimension is still unknown.
        int frameW = SurfaceView.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int frameH = SurfaceView.getDefaultSize(this.videoHeight, heightMeasureSpec);

        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int fw = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int fh = MeasureSpec.getSize(heightMeasureSpec);

            int height;
            int width;
            // With both sides exact, the box keeps the spec size on one side; for a 1000x1000 box
            // and 1920x1080 video, 1920*1000 > 1000*1080, so height becomes 1080*1000/1920 = 562,
            // or with adjustVideoBounds width becomes 1920*1000/1080 = 1777.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                width = fw;
                height = fh;
                int cross = this.videoWidth * height;
                int srcHeight = videoHeight;
                if (cross < width * srcHeight) {
                    if (!adjustVideoBounds) {
                        width = height * this.videoWidth / srcHeight;
                    } else {
                        height = srcHeight * width / this.videoWidth;
                    }
                } else if (this.videoWidth * height > width * srcHeight) {
                    if (!adjustVideoBounds) {
                        height = srcHeight * width / this.videoWidth;
                    } else {
                        width = this.videoWidth * height / srcHeight;
                    }
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                width = fw;
                height = this.videoHeight * width / this.videoWidth;
                if (heightMode == Integer.MIN_VALUE && height > fh) {
                    height = fh;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                height = fh;
                width = this.videoWidth * fh / this.videoHeight;
                if (widthMode == Integer.MIN_VALUE && width > fw) {
                    width = fw;
                }
            } else if (adjustVideoBounds) {
                int srcWidth = this.videoWidth;
                int srcHeight = this.videoHeight;
                if (srcWidth * fh < fw * srcHeight) {
                    width = fw;
                    height = srcHeight * fw / srcWidth;
                } else if (srcWidth * fh > fw * srcHeight) {
                    height = fh;
                    width = srcWidth * fh / srcHeight;
                } else {
                    width = fw;
                    height = fh;
                }
            } else {
                width = this.videoWidth;
                height = this.videoHeight;
                if (heightMode == Integer.MIN_VALUE && height > fh) {
                    height = fh;
                    width = this.videoWidth * fh / this.videoHeight;
                }

                if (widthMode == Integer.MIN_VALUE && width > fw) {
                    height = this.videoHeight * fw / this.videoWidth;
                    width = fw;
                }
            }

            frameW = width;
            frameH = height;
        }

        setMeasuredDimension(frameW, frameH);
    }

    /**
     * Forwarded only when a player callback is set; otherwise the event is dropped.
     */
    @Override
    public void onBufferUpdate(long bufferedPercentage) {
        final VideoPlayer.VideoPlayerCallback videoPlayerCallback = this.playerCallback;
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onBufferUpdate(bufferedPercentage);
        }
    }

    @Override
    public void onPlaybackProgress(float position, long currentPosition, long duration) {
        final VideoPlayer.VideoPlayerCallback videoPlayerCallback = this.playerCallback;
        if(videoPlayerCallback != null) {
            videoPlayerCallback.onPlaybackProgress(position, currentPosition, duration);
        }
    }

    /**
     * Returns 0 when no player is attached.
     */
    public final long getVideoDurationUs() {
        VideoPlayer vp = this.player;
        return vp == null ? 0L : vp.durationUs;
    }

    public final boolean getAdjustVideoBounds() {
        return this.adjustVideoBounds;
    }

    public final boolean getLoopPlayback() {
        return this.loopPlayback;
    }

    public final boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public final VideoPlayer.VideoPlayerCallback getVideoPlayerCallback() {
        return this.playerCallback;
    }

    public final VideoViewLite.VideoViewCallback getVideoViewCallback() {
        return this.viewCallback;
    }

    public final void release() {
        Logger.Companion loggerCompanion = Logger.COMPANION;
        int logLevel = Logger.level;
        // Stops and frees the player first, then frees the core on the GL thread, then pauses the
        // view.
        this.releasePlayer();

        VideoRenderer videoRenderer = (VideoRenderer) this.renderer;
        // The core is freed on the GL thread, where its context is current and no frame is being
        // drawn; the event runs before the pause below takes hold.
        queueEvent(() -> { PlayerCore playerCore = videoRenderer.player;
        if (playerCore != null) {
            playerCore.release();
            videoRenderer.player = null;
        } });

        // With the context not preserved, pausing also tears down the GL context for this surface.
        this.onPause();
    }

    /**
     * Safe to call more than once: it ends by clearing player, so later calls find nothing to do.
     */
    public final void releasePlayer() {
        Logger.Companion loggerCompanion = Logger.COMPANION;
        int logLevel = Logger.level;
        VideoPlayer player = this.player;
        // Playback is stopped before anything is freed, so the engine is not released while it is
        // still playing.
        if (player != null) {
            PlaybackEngine playbackEngine = player.engine;
            if (playbackEngine != null) {
                playbackEngine.setPlaying(false);
            }

            player.playing = false;
        }

        player = this.player;
        if (player != null) {
            // shutdownNow drops queued tasks and interrupts running ones on both executors.
            player.primaryExecutor.shutdownNow();
            ExecutorService executorService = player.secondaryExecutor;
            if (executorService != null) {
                executorService.shutdownNow();
            }

            PlaybackEngine playbackEngine = player.engine;
            if (playbackEngine != null) {
                playbackEngine.release();
            }

            player.engine = null;
            player.session = null;
        }

        this.player = null;
    }

    /**
     * The change takes effect at the next onDrawFrame, which runs when a frame arrives or a render
     * is requested.
     */
    public final void setAdjustFilter(Map<String, FilterValue> filters) {
        Logger.Companion loggerCompanion = Logger.COMPANION;
        int logLevel = Logger.level;
        VideoRenderer renderer = (VideoRenderer) this.renderer;
        int rendererLogLevel = Logger.level;
        // Null is stored as an empty map so that the draw step can tell "clear filters" (empty)
        // from "no change" (pending null).
        if (filters == null) {
            filters = EmptyMaps.INSTANCE;
        }

        renderer.pendingFilters = filters;
        renderer.filters = filters;
    }

    public final void setAdjustVideoBounds(boolean adjustVideoBounds) {
        this.adjustVideoBounds = adjustVideoBounds;
    }

    public final void setLoopPlayback(boolean loopPlayback) {
        this.loopPlayback = loopPlayback;
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public final void setVideoPlayerCallback(VideoPlayer.VideoPlayerCallback callback) {
        this.playerCallback = callback;
    }

    public final void setVideoViewCallback(VideoViewLite.VideoViewCallback callback) {
        this.viewCallback = callback;
    }

    /**
     * The value is stored first so that it is kept even when no engine exists.
     */
    public final void setVolume(int volume) {
        this.volume = volume;
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            PlaybackEngine playbackEngine = videoPlayer.engine;
            if (playbackEngine != null) {
                playbackEngine.setVolume(volume);
            }
        }
    }

    /**
     * The callback learns of the loss before teardown; release calls releasePlayer again, which
     * then finds player null.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

        VideoViewLite.VideoViewCallback videoViewCallback = this.viewCallback;
        if (videoViewCallback != null) {
            videoViewCallback.onSurfaceReleased();
        }

        this.releasePlayer();
        this.release();
    }

    /**
     * onSurfaceReleased is called from surfaceDestroyed before the player is released.
     */
    public interface VideoViewCallback {
        void onSurfaceReady();

        void onSurfaceReleased();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
