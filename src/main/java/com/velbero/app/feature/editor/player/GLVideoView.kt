/*
 * Shows decoded video through a render pipeline on this view's GL thread, keeping the view's size
 * fitted to the video's aspect ratio. When the surface changes, the renderer builds a
 * RenderPipeline from its source and format. It then posts to the main thread to create a
 * VideoPlayer that decodes into the pipeline's input surface. Each available frame requests a
 * render, and onDrawFrame latches the texture and draws it. Effects and adjust filters sit in
 * active slots, used once on the next draw, and pending slots, replayed whenever a pipeline is
 * rebuilt. release tears the player and pipeline down and saves the position so the next surface
 * resumes there.
 */
package com.velbero.app.feature.editor.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.opengl.GLES20
import android.opengl.GLES31
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import filters.AdjustValue
import filters.Filter
import logging.Logger
import media.DataSource
import media.RenderSource
import playback.SeekTask
import playback.VideoDecoder
import playback.VideoPlayer
import render.RenderPipeline
import threads.NamedThreadFactory
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * OpenGL video player.
 */
internal class GLVideoView(
  context: Context,
  attrs: AttributeSet
) : GLSurfaceView(context, attrs), VideoPlayer.Callback {
  var videoViewCallback: VideoViewCallback? = null
  var player: VideoPlayer? = null
  /**
   * Receives the progress and frame-rendered events that this view forwards, because the view
   * registers itself as the player's callback.
   */
  var videoPlayerCallback: VideoPlayer.Callback? = null
  var loopPlayback = false

  private val renderer: GLSurfaceView.Renderer
  var duration = 0
  /**
   * Captured by release and handed to seekTo once a new player is created in onSurfaceChanged.
   */
  var savedPositionUs: Long = 0L
  /**
   * Must be set before the surface changes, because the posted player creation throws
   * IllegalStateException when it is null.
   */
  var dataSource: DataSource? = null
  /**
   * Read only by onMeasure; while either dimension is zero the view takes its default size from
   * the specs.
   */
  var videoWidth = 0
  var videoHeight = 0

  init {
    setEGLContextClientVersion(3)
    // The EGL context is not kept across pause, so release drops the pipeline and the next
    // onSurfaceChanged builds a new one.
    setPreserveEGLContextOnPause(false)
    this.renderer = VideoRender(this)
    setRenderer(renderer)
    // Frames are drawn only when requestRender is called, which onFrameAvailable does for each
    // decoded frame.
    renderMode = RENDERMODE_WHEN_DIRTY
  }

  fun setEffect(effect: Filter, intensity: Float) {
    val render = renderer as VideoRender
    // The active slot is written under the renderer's lock because onDrawFrame takes and clears it
    // on the GL thread; the pending copy lets a rebuilt pipeline receive the effect again.
    synchronized(render) { render.activeEffect = effect to intensity }
    render.pendingEffect = effect to intensity
  }

  fun isPlaying(): Boolean {
    return player?.isPlaying ?: false
  }

  fun release() {
    logger.d { "release view=${hashCode()}" }
    logger.d { "release view=${hashCode()}" }
    // Must be read before the player is cleared, since currentTimeUs returns 0 once player is
    // null.
    savedPositionUs = currentTimeUs
    player?.stop(false)
    player?.let {
      it.decoder?.release()
      it.decoder = null
      it.videoTrack?.release()
      it.videoTrack = null
      it.callback = null
      it.videoExecutor.shutdown()
      it.audioExecutor?.shutdown()
    }
    player = null
    val render = renderer as VideoRender
    render.renderPipeline?.let {
      it.release()
      render.renderPipeline = null
    }
    onPause()
  }

  fun seekTo(timeUs: Long, accurate: Boolean) {
    if (player?.isPlaying == true) {
      logger.d { "seekTo ignored due to sync run" }
      return
    }
    logger.d { "seekTo view=${hashCode()}, timeUs=${timeUs}" }
    val player = player ?: return
    // Example: timeUs 100_000 with frameDurationUs 33_333 gives index 3, so a non-accurate seek
    // within that frame does nothing, while an accurate seek always re-seeks.
    val newIndex = (timeUs / player.frameDurationUs).toInt()
    if (accurate || newIndex != player.frameIndex) {
      player.frameIndex = newIndex
      player.currentTimeUs = timeUs
      player.decoder?.let { video ->
        if (video.isSeeking && !accurate) {
          VideoDecoder.logger.d { "Seek frame ignored using non accurate" }
        } else {
          video.isSeeking = true
          video.executor.execute(
            SeekTask(video, timeUs)
          )
        }
      }
    }
  }

  val currentTimeUs: Long
    get() = player?.currentTimeUs ?: 0L

  val frameRate: Int
    get() = player?.videoTrack?.frameRate() ?: -1

  val videoDurationUs: Long
    get() = player?.durationUs ?: 0L

  fun setAdjustFilter(adjustFilters: Map<String, AdjustValue>?) {
    val render = renderer as VideoRender
    logger.d { "Set filters $adjustFilters" }
    // A null map becomes an empty one, which onDrawFrame passes to the pipeline as null to clear
    // adjustments.
    val nonNullFilters = adjustFilters ?: mapOf()
    render.activeAdjustFilters = nonNullFilters
    render.pendingAdjustFilters = nonNullFilters
  }

  override fun surfaceDestroyed(holder: SurfaceHolder?) {
    super.surfaceDestroyed(holder)
    logger.d { "surfaceDestroyed view=${hashCode()}, holder=${holder.hashCode()}" }
    videoViewCallback?.onSurfaceDestroyed()
    // The view is released on every surface loss, so a later surface starts a fresh player at the
    // saved position.
    release()
  }

  override fun onProgress(currentTimeUs: Long) {
    videoPlayerCallback?.onProgress(currentTimeUs)
  }

  fun isAtEnd(): Boolean =
    videoDurationUs - currentTimeUs <= 33_334L

  override fun onFrameRendered(
    error: Float,
    presentationTimeUs: Long,
    sourceTimeUs: Long
  ) {
    videoPlayerCallback?.onFrameRendered(
      error,
      presentationTimeUs,
      sourceTimeUs
    )
  }

  /**
   * Example: a 1920x1080 video with exact specs of 1000x1000 gives 1920*1000 > 1000*1080, so
   * height becomes 1000*1080/1920 = 562 after integer division.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var width = getDefaultSize(videoWidth, widthMeasureSpec)
    var height = getDefaultSize(videoHeight, heightMeasureSpec)
    if (videoWidth > 0 && videoHeight > 0) {
      val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
      val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
      val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
      val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
      when {
        widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY -> {
          // Trust width and height can be determined from specs
          width = widthSpecSize
          height = heightSpecSize
          // Compute adjusted width and height if they are set so as to preserve aspect ratio
          when {
            videoWidth * height < width * videoHeight -> {
              width = height * videoWidth / videoHeight
            }
            videoWidth * height > width * videoHeight -> {
              height = width * videoHeight / videoWidth
            }
            else -> {
              // The fallback assumes aspect ratio.
            }
          }
        }
        widthSpecMode == MeasureSpec.EXACTLY -> {
          // only the width is fixed, adjust the height to match aspect ratio if possible
          width = widthSpecSize
          height = width * videoHeight / videoWidth
          if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
            // couldn't match aspect ratio within the constraints
            height = heightSpecSize
          }
        }
        heightSpecMode == MeasureSpec.EXACTLY -> {
          // only the height is fixed, adjust the width to match aspect ratio if possible
          height = heightSpecSize
          width = height * videoWidth / videoHeight
          if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
            // couldn't match aspect ratio within the constraints
            width = widthSpecSize
          }
        }
        else -> {
          // neither the width nor the height are fixed, try to use actual video size
          width = videoWidth
          height = videoHeight
          // The height limit is applied first and the width limit second, so the result fits both
          // AT_MOST bounds while keeping the ratio.
          if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
            // too tall, decrease both width and height
            height = heightSpecSize
            width = height * videoWidth / videoHeight
          }
          if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
            // too wide, decrease both width and height
            width = widthSpecSize
            height = width * videoHeight / videoWidth
          }
        }
      }
    }
    setMeasuredDimension(width, height)
  }

  /**
   * Holds the view only weakly, so once the view is collected, frame callbacks and posted work do
   * nothing.
   */
  class VideoRender(view: GLVideoView) : GLSurfaceView.Renderer,
    SurfaceTexture.OnFrameAvailableListener {
    /**
     * Both this and mediaFormat are read only when the pipeline is built in onSurfaceChanged, so
     * they must be set before then.
     */
    var source: RenderSource? = null

    var mediaFormat: MediaFormat? = null
    /**
     * Pending values survive between pipelines; active values are consumed by the next
     * onDrawFrame.
     */
    var pendingEffect: kotlin.Pair<Filter, Float>? = null
    var pendingAdjustFilters: Map<String, AdjustValue>? = null
    var activeEffect: kotlin.Pair<Filter, Float>? = null
    var activeAdjustFilters: Map<String, AdjustValue>? = null

    // Render
    var renderPipeline: RenderPipeline? = null

    private val viewRef = WeakReference<GLVideoView>(view)
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onDrawFrame(gl: GL10?) {
      logger.d { "onDrawFrame" }

      // The effect is taken and cleared in one locked step, so each setEffect reaches the pipeline
      // once.
      synchronized(this) { activeEffect.also { activeEffect = null } }?.let {
        renderPipeline?.setEffect(it.first, it.second)
      }

      activeAdjustFilters?.let { adjustFilters ->
        renderPipeline?.setAdjustFilters(adjustFilters.takeIf { it.isNotEmpty() })
        activeAdjustFilters = null
      }
      if (renderPipeline != null) {
        // Latches the newest decoded frame into the input texture before drawing.
        renderPipeline?.input?.surfaceTexture?.updateTexImage()
        renderPipeline?.draw()
      }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
      logger.d { "onFrameAvailable" }
      // Needed because the render mode is WHEN_DIRTY.
      viewRef.get()?.requestRender()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
      logger.d { "onSurfaceChanged view=${viewRef.get().hashCode()}, width=$width, height=$height" }
      GLES31.glViewport(0, 0, width, height)
      GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1f)
      GLES31.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
      // Built once and reused until release clears it; pending settings are copied to active so
      // anything set before the surface existed is applied on the first draw.
      if (renderPipeline == null) {
        activeEffect = pendingEffect
        activeAdjustFilters = pendingAdjustFilters
        val createdRenderPipeline = RenderPipeline(source, this)
        createdRenderPipeline.configure(mediaFormat)
        renderPipeline = createdRenderPipeline
      }
      // The input surface is captured here and handed to the decoder that the main-thread task
      // starts.
      val pipelineSurface = renderPipeline!!.input.surface
      mainHandler.post {
        viewRef.get()?.let { view ->
          val dataSource = view.dataSource ?: throw IllegalStateException("No data source set!")
          logger.d { "Create player with source $dataSource view=${hashCode()}" }
          // False when the surface only changes size, in which case the existing player keeps
          // decoding into the same pipeline.
          val createPlayer = view.player == null
          if (createPlayer) {
            val player = VideoPlayer(dataSource)
            if (player.audioTrack != null) {
              player.audioExecutor = Executors.newSingleThreadExecutor(
                NamedThreadFactory.create("Player.Decoder(A)")
              )
            }
            player.decoder?.start(
              pipelineSurface,
              player.videoFormat,
              player.audioTrack?.let { it.extractor.getTrackFormat(it.trackIndex) },
              player.videoExecutor,
              player.audioExecutor,
              player.options
            )
            player.callback = view
            view.player = player
          }
          if (createPlayer) {
            logger.d { "Resume playback player=${view.player.hashCode()}" }
            // Resumes at the position saved by release, or at 0 for a first start.
            view.seekTo(view.savedPositionUs, accurate = false)
            view.videoViewCallback?.onPlayerReady()
          }
        }
      }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
      logger.d { "onSurfaceCreated view=${viewRef.get().hashCode()}" }
    }
  }

  /**
   * Lets the host learn when a player is ready and when the surface goes away.
   */
  interface VideoViewCallback {
    fun onPlayerReady()
    fun onSurfaceDestroyed()
  }

  companion object {
    private val logger = Logger.create()
  }
}
