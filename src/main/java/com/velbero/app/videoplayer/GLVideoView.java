/*
 * Plays video through an OpenGL ES 3 surface that redraws only on request, and keeps the view
 * sized to the video's aspect ratio. The nested FrameRenderer runs on the GL thread. When the
 * surface changes it builds a VideoRenderer pipeline from the media format and filter factory,
 * then posts the pipeline's input surface to the main thread. Each decoded frame triggers
 * requestRender, and onDrawFrame applies any pending filter or adjustment change before drawing.
 * The view owns the VideoPlayer: seekTo queues decoder tasks, and release tears down the decoder,
 * executors and pipeline when the surface is destroyed. setAdjustFilter and onDrawFrame share
 * pendingAdjusts under the renderer's lock.
 */
package com.velbero.app.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.GLES31;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import kotlin.collections.MapsKt;

import app.effects2.FilterName;
import app.effects2.FilterSetting;
import app.effects2.MediaClip;

import filter.ImageFilter;

import app.gl.Framebuffer;
import app.gl.GlTexture;
import app.gl.Texture2d;

import app.logger.Logger2;

import app.mask2.DataMapper;

import kotlin.Pair;

import media.playback.CodecTask;
import media.playback.PlaybackController;
import media.playback.VideoPlayer;

import app.render.AdjustmentLabels;
import app.render.BaseRenderer;
import app.render.FilterFactory;
import app.render.FrameClock;
import app.render.ReInitLogMessage;
import render.VideoRenderer;

import tasks.SurfaceAttachTask;





import app.effects.VideoEffects;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Custom GL-based VideoView implementation.
 * <p>
 * A subclass of [GLSurfaceView] providing a video player that uses OpenGL for rendering.
 * This class is designed to play video files using a custom [VideoPlayer] instance.
 */
public final class GLVideoView extends GLSurfaceView implements VideoPlayer.PlaybackListener {
    public static final Logger2 LOGGER = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    
    /**
     * Only stored and returned here; nothing in this view reads it to restart playback.
     */
    public boolean loopPlayback;
    public VideoPlayer.PlaybackListener playerCallback;
    public VideoPlayer player;
    public VideoViewCallback viewCallback;
    /**
     * Cached so the value survives when no player exists; setVolume also forwards it to the
     * player.
     */
    public int volume;
    /**
     * Together with videoWidth this drives onMeasure; while either is zero, the view takes the
     * default size from its measure specs.
     */
    public int videoHeight;
    public int videoWidth;
    /**
     * Set through setDuration and returned as-is, separately from getVideoDurationUs, which reads
     * the player.
     */
    public int duration;
    /**
     * Snapshot taken in release, because getCurrentTimeUs returns 0 once the player is dropped.
     */
    public long currentTimeUs;
    public List<MediaClip> effects;
    public VideoEffects frameRateState;
    /**
     * Always a FrameRenderer, which is why other methods cast it back to reach the pipeline and
     * pending state.
     */
    public final GLSurfaceView.Renderer renderer;

    public GLVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.renderer = new FrameRenderer(this);
        // GLSurfaceView needs the client version set before setRenderer, and setRenderMode only
        // after a renderer exists, so this order must be kept.
        this.setEGLContextClientVersion(3);
        // The EGL context may be lost on pause, so onSurfaceChanged must be able to rebuild the
        // pipeline from the stored format and filters.
        this.setPreserveEGLContextOnPause(false);
        this.setRenderer(this.renderer);
        // Frames are drawn only when requestRender is called, which FrameRenderer.onFrameAvailable
        // does for each decoded frame.
        this.setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * True when at most 33334 µs remain. For example, a duration of 10,000,000 µs at position
     * 9,970,000 µs leaves 30,000 µs, so this is true. With no player, both values read 0, so this
     * is also true.
     */
    public final boolean isNearEnd() {
        return this.getVideoDurationUs() - this.getCurrentTimeUs() <= 33334L;
    }

    /**
     * Reports the player's seeking flag, and seekTo ignores new requests while it is set; false
     * when there is no player.
     */
    public final boolean isReady() {
        VideoPlayer videoPlayer = this.player;
        return videoPlayer != null ? videoPlayer.seeking : false;
    }

    public final void release() {
        Objects.requireNonNull(LOGGER);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.minLevel;
        Objects.requireNonNull(LOGGER);
        level = Logger2.minLevel;
        // Must run before player is cleared below, since the getter reads the live player.
        this.currentTimeUs = this.getCurrentTimeUs();
        VideoPlayer videoPlayer = player;
        if (videoPlayer != null) {
            videoPlayer.resetSeek(false);
        }
        videoPlayer = player;
        if (videoPlayer != null) {
            PlaybackController decoder = videoPlayer.decoder;
            if (decoder != null) {
                // A decoder that is still running is only flagged to stop; an idle one is stopped
                // and released right here.
                if (decoder.running.get()) {
                    // Let the running decoder stop itself
                    decoder.stopRequested.set(true);
                    decoder.running.set(false);
                } else {
                    decoder.stop();
                    decoder.release();
                }
            }
            videoPlayer.decoder = null;
            videoPlayer.output.release();
            // Cleared so the player stops calling back into this view after teardown.
            videoPlayer.listener = null;
            // shutdown refuses new tasks but lets already queued ones run; a pending CodecTask may
            // still execute.
            videoPlayer.executor.shutdown();
            ExecutorService audioExecutor = videoPlayer.audioExecutor;
            if (audioExecutor != null) {
                audioExecutor.shutdown();
            }
        }
        // From here the getters return defaults: time and duration 0, frame rate -1, and isPlaying
        // false.
        player = null;
        FrameRenderer frameRenderer = (FrameRenderer) this.renderer;
        VideoRenderer pipeline = frameRenderer.videoPipeline;
        if (pipeline != null) {
            pipeline.release();
            // With the pipeline gone, the next onSurfaceChanged builds a new one and re-applies
            // the current filter and adjustments.
            frameRenderer.videoPipeline = null;
        }
        this.onPause();
    }

    public final void seekTo(long positionUs, boolean requireSync) {
        if (this.isReady()) {
            Objects.requireNonNull(LOGGER);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.minLevel;
        } else {
            Objects.requireNonNull(LOGGER);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.minLevel;
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer != null) {
                // Truncating division maps the position to a frame; for example, 1,000,000 µs at
                // 33,333 µs per frame gives frame 30.
                int frameIndex = (int) (positionUs / videoPlayer.frameDurationUs);
                // Skip seeks that land on the frame already shown unless a sync is required
                if (requireSync || frameIndex != videoPlayer.frameIndex) {
                    // Position and frame are recorded before touching the decoder, so
                    // getCurrentTimeUs reports the target at once, even with no decoder.
                    videoPlayer.frameIndex = frameIndex;
                    videoPlayer.position = positionUs;
                    PlaybackController decoder = videoPlayer.decoder;
                    if (decoder != null) {
                        // Every accepted seek interrupts the decoder before choosing between a
                        // second interrupt and a new CodecTask.
                        decoder.interrupt();
                        // A busy decoder given a non-sync request is only interrupted; otherwise a
                        // CodecTask for the new position is queued on the decoder's executor.
                        if (decoder.busy.get() && !requireSync) {
                            decoder.interrupt();
                        } else {
                            decoder.executor.execute(new CodecTask(decoder, positionUs));
                        }
                    }
                }
            }
        }
    }

    public final long getCurrentTimeUs() {
        VideoPlayer videoPlayer = player;
        return videoPlayer != null ? videoPlayer.position : 0L;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getFrameRate() {
        VideoPlayer videoPlayer = player;
        // The boxed value is truncated to an int; -1 means no player.
        return videoPlayer != null ? ((Number) videoPlayer.frameRate.getValue()).intValue() : -1;
    }

    public final long getVideoDurationUs() {
        VideoPlayer videoPlayer = player;
        return videoPlayer != null ? videoPlayer.duration : 0L;
    }

    public final boolean getLoopPlayback() {
        return this.loopPlayback;
    }

    public final VideoPlayer.PlaybackListener getVideoPlayerCallback() {
        return this.playerCallback;
    }

    public final VideoViewCallback getVideoViewCallback() {
        return this.viewCallback;
    }

    /**
     * A null map becomes an empty one, which onDrawFrame treats as a request to remove the adjust
     * filter. No render is requested here, so the change shows at the next drawn frame.
     */
    public final void setAdjustFilter(Map<String, FilterSetting> map) {
        FrameRenderer renderer = (FrameRenderer) this.renderer;
        Objects.requireNonNull(LOGGER);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.minLevel;
        
        Map<String, FilterSetting> filters = map;
        if (map == null) {
            filters = MapsKt.emptyMap();
        }
        
        // Taken on the same lock onDrawFrame uses to clear pendingAdjusts, so a map set during a
        // draw is not wiped out by that draw.
        synchronized (renderer) {
            renderer.pendingAdjusts = filters;
        }
        // Kept as the current set, so onSurfaceChanged can queue it again for a rebuilt pipeline.
        renderer.filters = filters;
    }

    @Override
    public void onMeasure(int size, int spec) {
        int width = SurfaceView.getDefaultSize(this.videoWidth, size);
        int height = SurfaceView.getDefaultSize(this.videoHeight, spec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpec = View.MeasureSpec.getMode(size);
            width = View.MeasureSpec.getSize(size);
            int heightSpec = View.MeasureSpec.getMode(spec);
            int heightSize = View.MeasureSpec.getSize(spec);
            if (widthSpec == View.MeasureSpec.EXACTLY && heightSpec == View.MeasureSpec.EXACTLY) {
                // Both sides are exact and the video is relatively narrower: keep the height and
                // shrink the width. For example, a 720x1280 video in a 1080x1080 box gives width
                // 720*1080/1280 = 607.
                if (this.videoWidth * heightSize < width * this.videoHeight) {
                    width = this.videoWidth * heightSize / this.videoHeight;
                    height = heightSize;
                } else if (this.videoWidth * heightSize > width * this.videoHeight) {
                    height = this.videoHeight * width / this.videoWidth;
                } else {
                    height = heightSize;
                }
            } else if (widthSpec != View.MeasureSpec.EXACTLY) {
                // Only the height is exact: the width follows from it, but under AT_MOST a scaled
                // width larger than the limit is left at the spec width.
                if (heightSpec == View.MeasureSpec.EXACTLY) {
                    int scaledWidth = this.videoWidth * heightSize / this.videoHeight;
                    if (widthSpec != View.MeasureSpec.AT_MOST || scaledWidth <= width) {
                        width = scaledWidth;
                    }
                    height = heightSize;
                } else {
                    // Neither side is exact: start from the video's own size, first shrink to an
                    // AT_MOST height, then derive the height from the width if an AT_MOST width is
                    // exceeded.
                    int iw;
                    int ih;
                    if (heightSpec == View.MeasureSpec.AT_MOST && this.videoHeight > heightSize) {
                        iw = heightSize * this.videoWidth / this.videoHeight;
                        ih = heightSize;
                    } else {
                        iw = this.videoWidth;
                        ih = this.videoHeight;
                    }
                    if (widthSpec == View.MeasureSpec.AT_MOST && iw > width) {
                        height = this.videoHeight * width / this.videoWidth;
                    } else {
                        width = iw;
                        height = ih;
                    }
                }
            } else {
                // Only the width is exact: the height follows the aspect ratio and is clamped to
                // an AT_MOST limit.
                height = this.videoHeight * width / this.videoWidth;
                if (heightSpec == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                }
            }
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onProgress(final float progress, final long duration, final long countedDuration) {
        VideoPlayer.PlaybackListener listener = this.playerCallback;
        if (listener != null) {
            listener.onProgress(progress, duration, countedDuration);
        }

    }

    @Override
    public void onSeek(final long positionUs) {
        VideoPlayer.PlaybackListener listener = this.playerCallback;
        if (listener != null) {
            listener.onSeek(positionUs);
        }

    }

    public final void setLoopPlayback(boolean looping) {
        this.loopPlayback = looping;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The callback runs before release, while the player and pipeline still exist.
        super.surfaceDestroyed(holder);
        Objects.requireNonNull(LOGGER);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.minLevel;
        
        VideoViewCallback callback = this.viewCallback;
        if (callback != null) {
            callback.onSurfaceDestroyed();
        }

        // Each surface loss tears down the player and pipeline, and the view's GL rendering is
        // paused.
        this.release();
    }

    public final void setVideoPlayerCallback(VideoPlayer.PlaybackListener listener) {
        this.playerCallback = listener;
    }

    public final void setVideoViewCallback(VideoViewCallback callback) {
        this.viewCallback = callback;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
        VideoPlayer videoPlayer = player;
        if (videoPlayer != null) {
            videoPlayer.setVolume(volume);
        }

    }

    public interface VideoViewCallback {
        void onSurfaceDestroyed();

        void onSurfaceReady();
    }

    /** The player screen's form of the callback: onStop is told when the surface is ready. */
    public interface VideoViewCallbacks extends VideoViewCallback {
        void onStop();

        @Override
        default void onSurfaceReady() {
            onStop();
        }
    }

    /** What the player screen sets on the renderer before the surface comes: source format, filters, mapper. */
    public interface VideoViewState {
        MediaFormat getMediaFormat();

        void setMediaFormat(MediaFormat format);

        FilterFactory getRenderContext();

        void setRenderContext(FilterFactory filterFactory);

        DataMapper getAdjustmentMapper();

        void setAdjustmentMapper(DataMapper mapper);
    }

    public final GLSurfaceView.Renderer getRenderer() {
        return this.renderer;
    }

    /** True while the player's decoder runs. */
    public final boolean isPlaying() {
        VideoPlayer videoPlayer = this.player;
        return videoPlayer != null && videoPlayer.decoder != null && videoPlayer.decoder.running.get();
    }

    public final void setFrameRateState(VideoEffects effects) {
        this.frameRateState = effects;
    }

    public final void setEffects(List<MediaClip> clips) {
        this.effects = clips;
    }

    public final void setDuration(int durationMs) {
        this.duration = durationMs;
    }

    /**
     * Stored only; no new layout is requested here, so onMeasure sees the size at the next layout
     * pass.
     */
    public final void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    public final void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    /**
     * Holds two kinds of state: "current" values that survive a pipeline rebuild, and "pending"
     * values that onDrawFrame applies once on the GL thread and then clears.
     */
    public static final class FrameRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, VideoViewState {
        public FilterFactory renderContext;
        public MediaFormat mediaFormat;
        public DataMapper adjustmentMapper;
        public Pair<? extends FilterName, Float> currentFilter;
        public Map<String, FilterSetting> filters;
        public Pair<? extends FilterName, Float> pendingFilter;
        public Map<String, FilterSetting> pendingAdjusts;
        public VideoRenderer videoPipeline;
        /**
         * A weak reference, so frames arriving after the view is collected simply draw nothing.
         */
        public final WeakReference<GLVideoView> viewRef;
        /**
         * Bound to the main looper so SurfaceAttachTask runs on the UI thread rather than the GL
         * thread.
         */
        public Handler mainHandler;

        public FrameRenderer(GLVideoView videoView) {
            this.viewRef = new WeakReference<>(videoView);
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public MediaFormat getMediaFormat() {
            return this.mediaFormat;
        }

        @Override
        public void setMediaFormat(MediaFormat format) {
            this.mediaFormat = format;
        }

        @Override
        public FilterFactory getRenderContext() {
            return this.renderContext;
        }

        @Override
        public void setRenderContext(FilterFactory filterFactory) {
            this.renderContext = filterFactory;
        }

        @Override
        public DataMapper getAdjustmentMapper() {
            return this.adjustmentMapper;
        }

        @Override
        public void setAdjustmentMapper(DataMapper mapper) {
            this.adjustmentMapper = mapper;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            Objects.requireNonNull(GLVideoView.LOGGER);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.minLevel;
            
            GLSurfaceView view = this.viewRef.get();
            if (view != null) {
                view.requestRender();
            }

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Objects.requireNonNull(LOGGER);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.minLevel;
            // The view is cleared to a light grey at each size change, before any frame is drawn.
            GLES31.glViewport(0, 0, width, height);
            GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1f);
            GLES31.glClear(16640);
            BaseRenderer baseRenderer = this.videoPipeline;
            if (baseRenderer != null) {
                int[] viewPort = new int[4];
                GLES20.glGetIntegerv(2978, viewPort, 0);
                // The width and height are taken from the four ints read back, as [2]-[0] and
                // [3]-[1].
                int size[] = {viewPort[2] - viewPort[0], viewPort[3] - viewPort[1]};
                int viewportWidth = size[0];
                int viewportHeight = size[1];
                // Recreate the offscreen texture and framebuffer at the new viewport size
                GlTexture texture = baseRenderer.inputTexture;
                // The texture is rebuilt before the framebuffer because the new framebuffer
                // attaches baseRenderer.inputTexture, which must already be the resized one.
                if (texture != null) {
                    texture.delete();
                    BaseRenderer.LOGGER.debug(new ReInitLogMessage(viewportWidth, viewportHeight));
                    baseRenderer.inputTexture = new Texture2d(viewportWidth, viewportHeight, null);
                }
                Framebuffer framebuffer = baseRenderer.framebuffer;
                if (framebuffer != null) {
                    GLES20.glDeleteFramebuffers(1, new int[]{framebuffer.handle}, 0);
                    Framebuffer newFramebuffer = new Framebuffer();
                    Framebuffer.attachTexture(newFramebuffer, baseRenderer.inputTexture, 0, 2);
                    baseRenderer.framebuffer = newFramebuffer;
                }
            }

            VideoRenderer pipeline = this.videoPipeline;
            // This branch builds the first pipeline, or a new one after release, and queues the
            // current filter and adjustments so the next draw applies them.
            if (pipeline == null) {
                Objects.requireNonNull(LOGGER);
                level = Logger2.minLevel;
                this.pendingFilter = this.currentFilter;
                this.pendingAdjusts = this.filters;
                pipeline = new VideoRenderer(this.renderContext, this);
                pipeline.configure(this.mediaFormat, null);
            }
            this.videoPipeline = pipeline;

            // The decoder output surface comes from the pipeline's SurfaceTexture and is attached
            // on the main thread through the handler.
            Surface surface = pipeline.getSurfaceTexture().getSurface();
            this.mainHandler.post(new SurfaceAttachTask(this, surface, 11));
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Objects.requireNonNull(GLVideoView.LOGGER);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.minLevel;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            Objects.requireNonNull(GLVideoView.LOGGER);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.minLevel;
            Pair<? extends FilterName, Float> filter = this.pendingFilter;
            if (filter != null) {
                VideoRenderer pipeline = this.videoPipeline;
                if (pipeline != null) {
                    String filterName = filter.getFirst().getValue();
                    float intensity = filter.getSecond();
                    // The old main filter is released before its replacement is created; intensity
                    // is set only after the new filter is initialized.
                    pipeline.getMainFilter().release();
                    ImageFilter mainFilter = pipeline.filterFactory.createFilter(filterName);
                    ImageFilter.DefaultImpls.initialize(mainFilter, 0, false, 2, null);
                    pipeline.mainFilter = mainFilter;
                    pipeline.getMainFilter().setIntensity(intensity);
                }

                // Cleared whether or not a pipeline existed, so a filter change arriving before
                // the pipeline is dropped unless onSurfaceChanged queues currentFilter again.
                this.pendingFilter = null;
            }

            Map<String, FilterSetting> adjustments = this.pendingAdjusts;
            if (adjustments != null) {
                VideoRenderer pipeline = this.videoPipeline;
                if (pipeline != null) {
                    Map<String, effects.model.FilterSetting> adjusts;
                    // An empty map yields null, which leads to the else branch below releasing and
                    // removing the adjust filter.
                    if (adjustments.isEmpty()) {
                        adjusts = null;
                    } else {
                        // Each setting goes through adjustmentMapper, keeping the order of the
                        // source map; a null mapper fails here.
                        adjusts = new LinkedHashMap<>(MapsKt.mapCapacity(adjustments.size()));
                        for (Map.Entry<String, FilterSetting> entry : adjustments.entrySet()) {
                            adjusts.put(entry.getKey(), this.adjustmentMapper.map(entry.getValue()));
                        }
                    }
                    if (adjusts != null) {
                        // The adjust filter is created lazily on the first non-empty map and
                        // reused afterwards; only its uniforms are updated.
                        if (pipeline.adjustFilter == null) {
                            ImageFilter adjustFilter = pipeline.filterFactory.createFilter("adjust");
                            ImageFilter.DefaultImpls.initialize(adjustFilter, 0, false, 2, null);
                            pipeline.adjustFilter = adjustFilter;
                        }
                        Map<?, ?> uniforms = AdjustmentLabels.toUniforms(adjusts);
                        for (Map.Entry<?, ?> entry : uniforms.entrySet()) {
                            ImageFilter adjustFilter = pipeline.adjustFilter;
                            if (adjustFilter != null) {
                                adjustFilter.setUniform((String) entry.getKey(), ((effects.model.FilterSetting) entry.getValue()).value);
                            }
                        }
                    } else {
                        ImageFilter adjustFilter = pipeline.adjustFilter;
                        if (adjustFilter != null) {
                            adjustFilter.release();
                        }
                        pipeline.adjustFilter = null;
                    }
                }

                synchronized (this) {
                    // Cleared only if still the same map object; a map swapped in by
                    // setAdjustFilter during this draw is kept for the next frame. This also runs
                    // when there is no pipeline, which drops the map.
                    if (this.pendingAdjusts == adjustments) {
                        this.pendingAdjusts = null;
                    }
                }
            }

            VideoRenderer pipeline = this.videoPipeline;
            if (pipeline != null) {
                // updateTexImage must run on the GL thread with the context current, which holds
                // inside onDrawFrame; the pipeline then draws the latched frame.
                pipeline.getSurfaceTexture().updateTexImage();
                VideoRenderer current = this.videoPipeline;
                if (current != null) {
                    current.onFrameAvailable(0L, false);
                }
            }
        }
    }
}
