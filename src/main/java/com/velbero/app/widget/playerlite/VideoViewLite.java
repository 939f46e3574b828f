/*
 * Plays video through an OpenGL ES 3 pipeline drawn in a GLSurfaceView, and sizes the view to the
 * video's aspect ratio. VideoViewRenderer runs on the GL thread. When the surface changes, it
 * builds a Pipeline if needed and posts the pipeline's input Surface to the main thread. Each new
 * frame triggers requestRender, and each draw applies pending effect and filter changes, latches
 * the newest frame and draws it. release, also run when the surface is destroyed, frees the
 * player, frees the pipeline on the GL thread and pauses rendering.
 */
package com.velbero.app.widget.playerlite;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES31;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import config.AppConfig;

import effects.Effect;
import effects.Filter;

import handles.ResourceHandle;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Pair;
import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

import playback.SetSurfaceRunnable;
import playback.VideoPlayer;

import rendering.Pipeline;
import rendering.PipelineConfig;
import rendering.PipelineExtensions;

import source.FrameSource;
import source.TextureSource;

public final class VideoViewLite extends GLSurfaceView implements VideoPlayer.Callback {
  public static final Companion Companion = new Companion(null);
  public static final AppConfig logger = AppConfig.Companion.create(AppConfig.Companion, null, 1);
  public boolean adjustVideoBounds = true;
  public boolean loopPlayback = true;
  public boolean playWhenReady = true;
  public VideoPlayer player;
  public final Renderer renderer;
  public VideoPlayer.Callback videoPlayerCallback;
  public VideoViewCallback videoViewCallback;
  /**
   * Video size in pixels used by onMeasure; while either value is 0 or below, the view takes the
   * default size from the measure specs.
   */
  public int videoWidth;
  public int videoHeight;
  public TextureSource textureSource;
  public FrameSource frameSource;

  public interface VideoViewCallback {
    void onReady();

    void onSurfaceDestroyed();
  }

  public static final class VideoViewRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {
    public PipelineConfig config;
    public MediaFormat format;
    /**
     * initialEffect and initialFilters are kept so that each newly built pipeline gets them again.
     * pendingEffect and pendingFilters are changes not yet applied, written from the main thread
     * and consumed once by onDrawFrame on the GL thread.
     */
    public Pair<? extends Effect, Float> initialEffect;
    public Map<String, Filter> initialFilters;
    public Handler mainHandler;
    public Pair<? extends Effect, Float> pendingEffect;
    public Map<String, Filter> pendingFilters;
    public Pipeline pipeline;
    public final WeakReference<VideoViewLite> viewRef;

    public VideoViewRenderer(VideoViewLite videoViewLite) {
      this.viewRef = new WeakReference<>(videoViewLite);
      this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
      // Pending changes are applied before the frame is drawn, so this frame already uses them. A
      // pending value is cleared even when there is no pipeline; a pipeline built later starts
      // from the initial values instead.
      Pair<? extends Effect, Float> pair = this.pendingEffect;
      if (pair != null) {
        Pipeline pipeline = this.pipeline;
        if (pipeline != null) {
          pipeline.setEffect(pair.getFirst(), ((Number) pair.getSecond()).floatValue());
        }
        this.pendingEffect = null;
      }
      Map<String, Filter> map = this.pendingFilters;
      if (map != null) {
        Pipeline pipeline2 = this.pipeline;
        if (pipeline2 != null) {
          // An empty map is passed as null: setAdjustFilter(null) stores an empty map, and the
          // next draw calls setFilters(null).
          pipeline2.setFilters(map.isEmpty() ? null : map);
        }
        this.pendingFilters = null;
      }
      Pipeline pipeline3 = this.pipeline;
      if (pipeline3 != null) {
        // updateTexImage latches the newest frame queued on the SurfaceTexture and must run on the
        // thread whose GL context owns the texture, here the GL thread.
        pipeline3.getInput().surfaceTexture.updateTexImage();
        Pipeline pipeline4 = this.pipeline;
        if (pipeline4 != null) {
          PipelineExtensions.Companion.draw(pipeline4, 0, false, 3, null);
        }
      }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
      VideoViewLite videoViewLite = (VideoViewLite) this.viewRef.get();
      if (videoViewLite != null) {
        videoViewLite.requestRender();
      }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
      AppConfig appConfig = VideoViewLite.logger;
      Objects.requireNonNull(appConfig);
      AppConfig.Companion companion = AppConfig.Companion;
      int level = AppConfig.logLevel;
      // The viewport covers the whole new surface, and the clear is light grey; 16640 is
      // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT.
      GLES31.glViewport(0, 0, width, height);
      GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1.0f);
      GLES31.glClear(16640);
      Pipeline pipeline = this.pipeline;
      // A pipeline exists here only if this context built one. After onSurfaceCreated it is null,
      // so a new pipeline is built in the current context and the initial effect and filters are
      // queued for its first draw. The Surface is then posted on every change, including a resize
      // that keeps the pipeline.
      if (pipeline == null) {
        this.pendingEffect = this.initialEffect;
        this.pendingFilters = this.initialFilters;
        Pipeline pipeline2 = new Pipeline(this.config, this);
        PipelineExtensions.Companion.configure(pipeline2, this.format, null, false, 6, null);
        pipeline = pipeline2;
      }
      this.pipeline = pipeline;
      this.mainHandler.post(new SetSurfaceRunnable(this, pipeline.getInput().surface));
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
      AppConfig appConfig = VideoViewLite.logger;
      Objects.requireNonNull(appConfig);
      AppConfig.Companion companion = AppConfig.Companion;
      int level = AppConfig.logLevel;
      // A new EGL context holds none of the GL objects of a pipeline made before a pause, so that
      // pipeline is dropped and onSurfaceChanged builds one in this context.
      this.pipeline = null;
    }
  }

  public VideoViewLite(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    // The client version must be set before setRenderer. Not preserving the context lets a pause
    // drop it, which onSurfaceCreated allows for.
    setEGLContextClientVersion(3);
    setPreserveEGLContextOnPause(false);
    VideoViewRenderer videoViewRenderer = new VideoViewRenderer(this);
    this.renderer = videoViewRenderer;
    setRenderer(videoViewRenderer);
    // 0 is RENDERMODE_WHEN_DIRTY, so frames are drawn only on requestRender, which
    // onFrameAvailable calls. This must follow setRenderer, which starts the GL thread.
    setRenderMode(0);
  }

  public final void release() {
    AppConfig appConfig = logger;
    Objects.requireNonNull(appConfig);
    AppConfig.Companion companion = AppConfig.Companion;
    int level = AppConfig.logLevel;
    Objects.requireNonNull(appConfig);
    int level2 = AppConfig.logLevel;
    VideoPlayer videoPlayer2 = this.player;
    if (videoPlayer2 != null) {
      // Playback stops before the executors go; shutdownNow interrupts running tasks and drops
      // queued ones. Clearing player makes a second call skip this part, and makes
      // getVideoDurationUs return 0.
      videoPlayer2.setPlaying(false);
    }
    VideoPlayer videoPlayer3 = this.player;
    if (videoPlayer3 != null) {
      videoPlayer3.executor.shutdownNow();
      ExecutorService executorService = videoPlayer3.extraExecutor;
      if (executorService != null) {
        executorService.shutdownNow();
      }
      ResourceHandle resourceHandle = videoPlayer3.handle;
      if (resourceHandle != null) {
        resourceHandle.release();
      }
      videoPlayer3.handle = null;
      videoPlayer3.target = null;
    }
    this.player = null;
    VideoViewRenderer videoViewRenderer = (VideoViewRenderer) this.renderer;
    // The pipeline is freed on the GL thread, between frames, where its context is current after
    // release() (after surfaceDestroyed the pause below drops the context with its GL objects); the
    // event runs before that pause takes hold.
    queueEvent(() -> { Pipeline pipeline = videoViewRenderer.pipeline;
    if (pipeline != null) {
      pipeline.release();
      videoViewRenderer.pipeline = null;
    } });
    onPause();
  }

  @Override // playback.VideoPlayer.Callback
  public void onProgressUpdate(float progress, long positionUs, long durationUs) {
    VideoPlayer.Callback callback = this.videoPlayerCallback;
    if (callback != null) {
      callback.onProgressUpdate(progress, positionUs, durationUs);
    }
  }

  @Override // playback.VideoPlayer.Callback
  public void onTimeUpdate(long timeUs) {
    VideoPlayer.Callback callback = this.videoPlayerCallback;
    if (callback != null) {
      callback.onTimeUpdate(timeUs);
    }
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

  public final long getVideoDurationUs() {
    VideoPlayer videoPlayer = this.player;
    if (videoPlayer == null) {
      return 0;
    }
    return videoPlayer.durationUs;
  }

  public final VideoPlayer.Callback getVideoPlayerCallback() {
    return this.videoPlayerCallback;
  }

  public final VideoViewCallback getVideoViewCallback() {
    return this.videoViewCallback;
  }

  @Override // android.view.View
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the 0 video size for
    // UNSPECIFIED, so an unknown video size takes the offered space.
    int defaultSize = SurfaceView.getDefaultSize(this.videoWidth, widthMeasureSpec);
    int defaultSize2 = SurfaceView.getDefaultSize(this.videoHeight, heightMeasureSpec);
    if (this.videoWidth > 0 && this.videoHeight > 0) {
      int mode = View.MeasureSpec.getMode(widthMeasureSpec);
      defaultSize = View.MeasureSpec.getSize(widthMeasureSpec);
      int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
      int size = View.MeasureSpec.getSize(heightMeasureSpec);
      // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. Comparing width*size
      // with defaultSize*height compares aspect ratios without division. Example: a 1920x1080
      // video in an exact 1080x1080 space is wider, so adjustVideoBounds false gives 1080x607
      // (fit) and true gives 1920x1080 (cover).
      if (mode == 1073741824 && mode2 == 1073741824) {
        int width = this.videoWidth;
        int height = this.videoHeight;
        if (width * size < defaultSize * height) {
          if (!this.adjustVideoBounds) {
            defaultSize = (width * size) / height;
            defaultSize2 = size;
          } else {
            defaultSize2 = (height * defaultSize) / width;
          }
        } else if (width * size > defaultSize * height) {
          if (!this.adjustVideoBounds) {
            defaultSize2 = (height * defaultSize) / width;
          } else {
            defaultSize = (width * size) / height;
            defaultSize2 = size;
          }
        } else {
          defaultSize2 = size;
        }
      } else if (mode == 1073741824) {
        // Only the width is exact: the height follows the ratio; without adjustVideoBounds, an
        // AT_MOST height caps it at that limit.
        defaultSize2 = (this.videoHeight * defaultSize) / this.videoWidth;
        if (!this.adjustVideoBounds && mode2 == Integer.MIN_VALUE && defaultSize2 > size) {
          defaultSize2 = size;
        }
      } else if (mode2 == 1073741824) {
        // Only the height is exact: the width follows the ratio, unless adjustVideoBounds is false
        // and the width would exceed an AT_MOST width, in which case it stays at that limit.
        int scaledWidth = (this.videoWidth * size) / this.videoHeight;
        if (this.adjustVideoBounds || mode != Integer.MIN_VALUE || scaledWidth <= defaultSize) {
          defaultSize = scaledWidth;
        }
        defaultSize2 = size;
      } else if (this.adjustVideoBounds) {
        // Neither side is exact, with adjustVideoBounds: the side that falls short is enlarged to
        // the ratio, so the video covers both spec sizes.
        int width = this.videoWidth;
        int height = this.videoHeight;
        if (width * size < defaultSize * height) {
          defaultSize2 = (height * defaultSize) / width;
        } else {
          if (width * size > defaultSize * height) {
            defaultSize = (width * size) / height;
          }
          defaultSize2 = size;
        }
      } else {
        // Otherwise start from the video's own size and shrink it to an AT_MOST height it exceeds.
        // If the width still exceeds an AT_MOST width, use that width and derive the height: a
        // 1920x1080 video in AT_MOST 1000x1000 gives 1000x562.
        int width = this.videoWidth;
        int height = this.videoHeight;
        int scaledWidth;
        if (mode2 == Integer.MIN_VALUE && height > size) {
          scaledWidth = (size * width) / height;
        } else {
          scaledWidth = width;
          size = height;
        }
        if (mode == Integer.MIN_VALUE && scaledWidth > defaultSize) {
          defaultSize2 = (height * defaultSize) / width;
        } else {
          defaultSize = scaledWidth;
          defaultSize2 = size;
        }
      }
    }
    AppConfig appConfig = logger;
    Objects.requireNonNull(appConfig);
    AppConfig.Companion companion = AppConfig.Companion;
    int level = AppConfig.logLevel;
    setMeasuredDimension(defaultSize, defaultSize2);
  }

  public final void setAdjustFilter(Map<String, Filter> map) {
    AppConfig appConfig = logger;
    Objects.requireNonNull(appConfig);
    AppConfig.Companion companion = AppConfig.Companion;
    int level = AppConfig.logLevel;
    VideoViewRenderer videoViewRenderer = (VideoViewRenderer) this.renderer;
    Objects.requireNonNull(videoViewRenderer);
    Objects.requireNonNull(appConfig);
    int level2 = AppConfig.logLevel;
    if (map == null) {
      map = (Map) EmptyMap.INSTANCE;
    }
    // Stored as both pending and initial: the next drawn frame applies it, and a rebuilt pipeline
    // gets it again.
    videoViewRenderer.pendingFilters = map;
    videoViewRenderer.initialFilters = map;
  }

  public final void setAdjustVideoBounds(boolean z) {
    this.adjustVideoBounds = z;
  }

  public final void setLoopPlayback(boolean z) {
    this.loopPlayback = z;
  }

  public final void setPlayWhenReady(boolean z) {
    this.playWhenReady = z;
  }

  public final void setVideoPlayerCallback(VideoPlayer.Callback callback) {
    this.videoPlayerCallback = callback;
  }

  public final void setVideoViewCallback(VideoViewCallback videoViewCallback2) {
    this.videoViewCallback = videoViewCallback2;
  }

  @Override // android.opengl.GLSurfaceView
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    // The superclass call returns once the GL thread has stopped using the surface. The owner is
    // then told, and release frees the player and the pipeline.
    super.surfaceDestroyed(surfaceHolder);
    AppConfig appConfig = logger;
    Objects.requireNonNull(appConfig);
    AppConfig.Companion companion = AppConfig.Companion;
    int level = AppConfig.logLevel;
    VideoViewCallback videoViewCallback2 = this.videoViewCallback;
    if (videoViewCallback2 != null) {
      videoViewCallback2.onSurfaceDestroyed();
    }
    release();
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }
}
