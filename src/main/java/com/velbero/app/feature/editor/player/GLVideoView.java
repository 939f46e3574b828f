/*
 * Shows video in a GL surface that draws only on request. GLRenderer's onFrameAvailable requests a
 * render while the view is alive, and onDrawFrame applies queued effect and filter changes before
 * latching the newest frame and drawing it. GLRenderer builds its VideoRenderer in
 * onSurfaceChanged from its config and format, re-queues the stored adjustment and filters for the
 * new engine, and posts the engine's input Surface to the main thread. Filter changes from the UI
 * thread pass through pendingFilters under the renderer's lock. Seeking, playback state and
 * teardown go through the player field, and release frees the player and then the engine when the
 * surface is destroyed.
 */
package com.velbero.app.feature.editor.player;

import source.VideoSource;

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

import state.EffectState;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import effects.Effect;
import effects.FilterValue;

import tuples.ValuePair;

import collections.EmptyValueMap;

import playback.FrameDecoder;
import playback.VideoPlayer;

import seeking.SeekTask;

import markers.ConstructorMarker;

import render.FrameRenderer;
import render.RenderConfig;
import render.VideoRenderer;

import logging.Logger;

import gl.Framebuffer;
import gl.Texture;

import surfaces.SurfaceReadyTask;

public final class GLVideoView extends GLSurfaceView implements VideoPlayer.Callback {

    public interface VideoViewCallback {
        void onPrepared();
        void onDestroyed();
    }

    public static final Logger logger=Logger.Companion.create$default(Logger.Companion, null, 1);

    /**
     * Always a GLRenderer; setAdjustFilter and release cast it back to reach its fields.
     */
    public final GLSurfaceView.Renderer renderer;

    /**
     * Null after release; while it is null the getters return 0, -1 or false.
     */
    public VideoPlayer player;

    // view input video size property (width, height)
    public int videoWidth;
    /**
     * Video size used by onMeasure to keep the aspect ratio; if either value is 0 the view falls
     * back to getDefaultSize.
     */
    public int videoHeight;
    public int duration;

    public EffectState effectState;
    public VideoViewCallback viewCallback;
    public VideoPlayer.Callback playerCallback;

    /**
     * Its Renderer methods run on the GL thread; the view is held weakly, so a frame callback
     * arriving after the view is gone does nothing.
     */
    public static final class GLRenderer implements SurfaceTexture.OnFrameAvailableListener, Renderer {

        public VideoRenderer renderEngine;
        public final WeakReference<GLVideoView> viewRef;
        public Handler mainHandler;

        public RenderConfig config;
        public MediaFormat format;

        /**
         * Consumed once by the next onDrawFrame; pendingAdjustment holds the value copied back
         * into it whenever a new engine is built.
         */
        public ValuePair<? extends Effect,Float> pendingEffect;
        /**
         * pendingFilters is a one-shot handoff to the GL thread, while filters keeps the last map
         * for re-queuing; both are written under this object's lock.
         */
        public Map<String, FilterValue> pendingFilters;
        public Map<String, FilterValue> filters;

        public ValuePair<? extends Effect,Float> pendingAdjustment;

        public GLRenderer(GLVideoView view) {
            this.viewRef=new WeakReference<>(view);
            this.mainHandler=new Handler(Looper.getMainLooper());
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            GLVideoView view=viewRef.get();
            if (view==null) { return; }

            view.requestRender();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Queued changes are cleared even when no engine exists yet, so they are dropped then;
            // onSurfaceChanged restores them from pendingAdjustment and filters when it builds the
            // engine.
            if (pendingEffect!=null) {
                if (renderEngine!=null) { renderEngine.setEffect(pendingEffect.first, pendingEffect.second); }
                pendingEffect=null;
            }

            Map<String, FilterValue> newFilters;
            // Reading and clearing inside one lock keeps a setAdjustFilter call from landing
            // between the two steps and being lost.
            synchronized (this) {
                newFilters=pendingFilters;
                pendingFilters=null;
            }
            if (newFilters!=null) {
                // An empty map reaches the engine as null.
                if (renderEngine!=null) { renderEngine.setFilters((newFilters.isEmpty()) ? null : newFilters); }
            }

            if (renderEngine==null) { return; }

            // Latches the newest decoded frame into the SurfaceTexture's texture; this needs the
            // GL context, so it runs here on the GL thread.
            renderEngine.getInputSurface().surfaceTexture.updateTexImage();

            FrameRenderer.DefaultImpls.draw$default(renderEngine, 0L, false, 3, null);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            VideoRenderer re=renderEngine;

            // Covers the whole surface and clears it to a light grey before any frame is drawn.
            GLES31.glViewport(0, 0, width, height);

            GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1.0f);
            GLES31.glClear(GLES31.GL_COLOR_BUFFER_BIT | GLES31.GL_DEPTH_BUFFER_BIT);

            // For an existing engine, the offscreen texture and framebuffer are resized to the new
            // viewport; after glViewport(0, 0, 1080, 1920), GL_VIEWPORT reads back {0, 0, 1080,
            // 1920}, giving 1080 by 1920.
            if (re!=null) {
                // recreate the offscreen texture and framebuffer for the current viewport size
                int[] viewport=new int[4];
                GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
                int viewportWidth=viewport[2]-viewport[0];
                int viewportHeight=viewport[3]-viewport[1];
                if (re.texture!=null) {
                    re.getTexture().delete();
                    re.texture=new Texture(viewportWidth, viewportHeight, null);
                }
                // Runs after the texture is replaced, so the new framebuffer attaches the new
                // texture and not the deleted one.
                if (re.framebuffer!=null) {
                    GLES20.glDeleteFramebuffers(1, new int[]{re.getFramebuffer().id}, 0);
                    Framebuffer framebuffer=new Framebuffer();
                    Framebuffer.attach$default(framebuffer, re.getTexture(), 0, 2);
                    re.framebuffer=framebuffer;
                }
            }

            // No engine on first use or after release: a new one is built and the stored
            // adjustment and filters are queued so the next draw reapplies them.
            if (re==null) {
                re=new VideoRenderer(config, this);

                FrameRenderer.DefaultImpls.prepare$default(re, format, null, false, 6, null);

                pendingEffect=pendingAdjustment;
                synchronized (this) { pendingFilters=filters; }
            }

            renderEngine=re;

            Surface surface=re.getInputSurface().surface;
            // Each call, including plain size changes, posts a SurfaceReadyTask with the engine's
            // input surface to the main thread.
            mainHandler.post(new SurfaceReadyTask(this, surface));
        }
    }

    public static final class Companion {

        public Companion(ConstructorMarker marker) { }
    }

    public static final Companion Companion=new Companion(null);

    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Requests an OpenGL ES 3 context; the context is not kept across pause, so
        // onSurfaceChanged may run again and rebuild the engine.
        setEGLContextClientVersion(3);
        setPreserveEGLContextOnPause(false);

        renderer=new GLRenderer(this);

        super.setRenderer(renderer);
        // Frames are drawn only when requestRender is called, by onFrameAvailable and
        // setAdjustFilter.
        super.setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width= getDefaultSize(videoWidth, widthMeasureSpec);
        int height=getDefaultSize(videoHeight, heightMeasureSpec);

        // Fits the video's aspect ratio within the specs; with a 1920x1080 video and an exact
        // 1080x1080 spec, 1920*1080 exceeds 1080*1080, so height becomes 1080*1080/1920 = 607 in
        // integer division.
        if (videoWidth>0 && videoHeight>0) {
            int widthSpecMode=MeasureSpec.getMode(widthMeasureSpec);
            width=MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode=MeasureSpec.getMode(heightMeasureSpec);
            int height1=MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode==MeasureSpec.EXACTLY && heightSpecMode==MeasureSpec.EXACTLY) {
                // The parent has determined an exact size for us, so we use it.
                height=height1;
                if (videoWidth*height1<width*videoHeight) {
                    width=videoWidth*height1/videoHeight;
                } else if (videoWidth*height1>width*videoHeight) {
                    height=(videoHeight)*width/(videoWidth);
                }
            } else if (widthSpecMode==MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                height=(videoHeight)*width/videoWidth;
                if (heightSpecMode==MeasureSpec.AT_MOST && height>height1) {
                    // couldn't match aspect ratio within the constraints
                    height=height1;
                }
            } else if (heightSpecMode==MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int scaledWidth=videoWidth*height1/(videoHeight);
                // if the aspect ratio can't be matched within the constraints, keep the spec width
                if (widthSpecMode!=MeasureSpec.AT_MOST || scaledWidth<=width) {
                    width=scaledWidth;
                }
                height=height1;
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                int scaledWidth=(videoWidth);
                int scaledHeight=(videoHeight);
                // Example: a 1920x1080 video with AT_MOST 540 height scales to 960x540.
                if (heightSpecMode==MeasureSpec.AT_MOST && videoHeight>height1) {
                    // too tall, decrease both width and height
                    scaledWidth=height1*videoWidth/videoHeight;
                    scaledHeight=height1;
                }
                // In this branch, width stays at the spec width and height is recomputed from the
                // original video ratio, not from the too-tall scaling above.
                if (widthSpecMode==MeasureSpec.AT_MOST && scaledWidth>width) {
                    // too wide, decrease both width and height
                    height=(videoHeight*width)/(videoWidth);
                } else {
                    width=scaledWidth;
                    height=scaledHeight;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    public long lastTimeUs;

    public long getCurrentTimeUs() {
        // Returns 0 when there is no player; release stores the value in lastTimeUs before
        // clearing the player.
        return (player==null) ? 0 : player.currentTimeUs;
    }

    public int getFrameRate() {
        int frameRate=-1;
        if (player!=null) {
            VideoSource source=player.source;
            if (source!=null) { frameRate=source.getFrameRate(); }
        }
        return frameRate;
    }

    public long getVideoDurationUs() {
        return (player==null) ? 0 : player.durationUs;
    }

    public boolean isPlaying() {
        return (player==null) ? false : player.playing;
    }

    public boolean isPlaybackFinished() {
        // True when 33,334 µs or less remain; with no player both values are 0, so it returns
        // true.
        return (getVideoDurationUs()-getCurrentTimeUs()<=33334L);
    }

    public int getDuration() {
        return duration;
    }

    public void seekTo(long positionUs, boolean force) {
        // Seeks are ignored while playing.
        if (isPlaying()) {
            return;
        }

        if (player!=null) {
            // Example: 1,000,000 µs with a 33,333 µs interval gives frame 30; an unforced seek to
            // the same frame index is skipped.
            int frameIndex=(int) (positionUs/player.frameIntervalUs);
            if (force || frameIndex!=player.lastFrameIndex) {
                player.lastFrameIndex=frameIndex;
                player.currentTimeUs=positionUs;
                FrameDecoder decoder=player.frameDecoder;
                // a seek already in progress is only interrupted when forced
                if (decoder!=null && (!decoder.seeking || force)) {
                    // The flag is set before queuing, so later unforced seeks skip queuing another
                    // task while it stays true.
                    decoder.seeking=true;
                    decoder.executor.execute(new SeekTask(decoder, positionUs));
                }
            }
        }
    }

    public boolean loopPlayback;

    /**
     * Teardown order: save the position, stop the player, free the decoder, source and executors,
     * drop the player, release the render engine, then pause the GL thread. Because renderEngine
     * is left null, the next onSurfaceChanged builds a new engine.
     */
    public void release() {
        final boolean clearConfig=false;

        long time=getCurrentTimeUs();
        lastTimeUs=time;

        if (player!=null) {
            player.stop(clearConfig);
        }

        if (player!=null) {
            FrameDecoder decoder=player.frameDecoder;
            if (decoder!=null) { decoder.release(); }
            player.frameDecoder=null;
            VideoSource source=player.source;
            if (source!=null) { source.release(); }
            player.source=null;
            player.listener=null;
            player.playbackExecutor.shutdown();
            ExecutorService decodeExecutor=player.decodeExecutor;
            if (decodeExecutor!=null) { decodeExecutor.shutdown(); }
        }
        player=null;

        GLRenderer r=(GLRenderer) renderer;
        VideoRenderer engine=r.renderEngine;
        if (engine!=null) {
            engine.release();
            r.renderEngine=null;
        }

        onPause();
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        viewCallback=callback;
    }

    public VideoViewCallback getVideoViewCallback() {
        return viewCallback;
    }

    public void setVideoPlayerCallback(VideoPlayer.Callback callback) {
        this.playerCallback=callback;
    }

    public VideoPlayer.Callback getVideoPlayerCallback() {
        return playerCallback;
    }

    //--------------------------------------------------------------------------------------------
    //  VideoPlayer.Callback interface implementation
    //--------------------------------------------------------------------------------------------

    @Override
    public void onProgress(float progress, long positionUs, long durationUs) {
        // Progress and seek events go to playerCallback only when one is set; otherwise they are
        // dropped.
        VideoPlayer.Callback pc=playerCallback;
        if (pc!=null) { pc.onProgress(progress, positionUs, durationUs); }
    }

    @Override
    public void onSeek(long positionUs) {
        VideoPlayer.Callback pc=playerCallback;
        if (pc!=null) { pc.onSeek(positionUs); }
    }

    public boolean getLoopPlayback() {
        return loopPlayback;
    }

    public void setLoopPlayback(boolean flag) {
        loopPlayback=flag;
    }

    /**
     * Runs on the caller's thread: the map is stored under the renderer's lock for the GL thread,
     * and requestRender makes it show without waiting for a new video frame.
     */
    public void setAdjustFilter(Map<String, FilterValue> filters) {
        GLRenderer r=(GLRenderer) renderer;

        // A null map is stored as EmptyValueMap.INSTANCE, so the renderer receives a map instead
        // of null.
        if (filters==null) { filters=EmptyValueMap.INSTANCE; }
        synchronized (r) {
            r.pendingFilters=filters;
            r.filters=filters;
        }
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);

        // The callback runs before release, so it still sees the player and its current position.
        VideoViewCallback callback=viewCallback;
        if (callback!=null) {
            callback.onDestroyed();
        }

        release();
    }
}
