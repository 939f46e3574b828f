/*
 * Plays a video inside a GLSurfaceView by decoding frames into a GL texture and drawing them with
 * optional filters. VideoRender builds a GlVideoRenderer on the GL thread in onSurfaceChanged. It
 * then posts to the main thread to build a FramePlayer whose decoder writes into that renderer's
 * input surface. Frame arrivals call requestRender, and filters are held as pending values until
 * the next onDrawFrame applies them. mediaSource and renderer.source must be assigned before the
 * first surface change, and release() undoes this setup from the main thread and then from the GL
 * thread.
 */
package com.velbero.app.widget.playerlite

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.opengl.GLES31
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import filters.AdjustmentValue
import filters.VideoFilter
import gl.GlResources
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import logging.Logger
import media.ExtractorTrack
import media.VideoSource
import playback.FramePlayer
import render.GlVideoRenderer
import threading.NamedThreadFactory

/**
 * Облегчённый видеоплеер на GLSurfaceView: декодированные кадры попадают в текстуру
 * рендерера и отрисовываются с фильтрами.
 */
class VideoViewLite(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs), FramePlayer.Callback {
    /**
     * Only the renderer's posted main-thread task sets this, and only while it is null. release()
     * clears it so that the next surface change builds a fresh FramePlayer.
     */
    private var player: FramePlayer? = null
    var videoPlayerCallback: FramePlayer.Callback? = null
    var videoViewCallback: VideoViewCallback? = null
    var loopPlayback = true
    /**
     * Used only by onMeasure. When true, the measured size grows to cover the spec at the video's
     * aspect ratio. When false, it shrinks to fit inside the spec.
     */
    var adjustVideoBounds = true
    var playWhenReady = true

    /**
     * While either dimension is 0, onMeasure keeps the getDefaultSize result and ignores the
     * aspect ratio.
     */
    var videoWidth = 0
    var videoHeight = 0

    /**
     * Read by the renderer's posted task after a surface change. If it is still unset at that
     * point, the lateinit access throws.
     */
    lateinit var mediaSource: VideoSource
    /**
     * When non-null, it supplies the audio track format and gives the player an audio executor.
     * When null, only video is decoded.
     */
    var extractor: ExtractorTrack? = null
    val renderer: VideoRender

    init {
        // The renderer issues GLES31 calls, so a version 3 context is requested.
        setEGLContextClientVersion(3)
        // The EGL context is dropped on pause. VideoRender.onSurfaceCreated therefore discards the
        // old GlVideoRenderer when the context comes back.
        setPreserveEGLContextOnPause(false)
        renderer = VideoRender(this)
        setRenderer(renderer)
        // Frames are drawn only on requestRender, which VideoRender.onFrameAvailable issues for
        // each new decoded frame.
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    /**
     * Stopping and cleanup run in this order: decoder flags first, then the executors are
     * interrupted, then the decoder is released. GL objects are freed last on the GL thread,
     * followed by onPause.
     */
    fun release() {
        // останавливаем воспроизведение
        player?.let { p ->
            p.videoDecoder?.let { decoder ->
                if (decoder.isRunning) {
                    decoder.playRequested = false
                    decoder.isRunning = false
                }
            }
            p.isPlaying = false
        }
        // освобождаем декодер и его потоки
        player?.let { p ->
            p.videoExecutor.shutdownNow()
            p.audioExecutor?.shutdownNow()
            p.videoDecoder?.release()
            p.videoDecoder = null
            // Detaching the callback stops position and progress updates from reaching this view.
            p.callback = null
        }
        player = null
        // The GL renderer is freed on the GL thread, where its context is current and no frame is
        // being drawn; the event runs before the pause below takes hold.
        queueEvent { renderer.player?.let {
            it.release()
            renderer.player = null
        } }
        onPause()
    }

    /**
     * Returns 0 when no player exists yet or after release().
     */
    val videoDurationUs: Long get() = player?.durationUs ?: 0L

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Example in the branch where both modes are EXACTLY: a 1080x1920 video in a 1000x1000
        // spec is narrower, so width becomes 562 without adjustment. With adjustment, height
        // becomes 1777 instead.
        var width = getDefaultSize(videoWidth, widthSpec)
        var height = getDefaultSize(videoHeight, heightSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            val wSpecMode = MeasureSpec.getMode(widthSpec)
            val wSpecSize = MeasureSpec.getSize(widthSpec)
            val hSpecMode = MeasureSpec.getMode(heightSpec)
            val hSpecSize = MeasureSpec.getSize(heightSpec)
            if (wSpecMode == MeasureSpec.EXACTLY && hSpecMode == MeasureSpec.EXACTLY) {
                width = wSpecSize; height = hSpecSize
                if (videoWidth * height < width * videoHeight) {
                    if (!adjustVideoBounds) width = height * videoWidth / videoHeight
                    else height = videoHeight * width / videoWidth
                } else if (videoWidth * height > width * videoHeight) {
                    if (!adjustVideoBounds) height = videoHeight * width / videoWidth
                    else width = height * videoWidth / videoHeight
                }
            } else if (wSpecMode == MeasureSpec.EXACTLY) {
                width = wSpecSize
                height = width * videoHeight / videoWidth
                if (!adjustVideoBounds && hSpecMode == MeasureSpec.AT_MOST && height > hSpecSize) height = hSpecSize
            } else if (hSpecMode == MeasureSpec.EXACTLY) {
                height = hSpecSize
                width = height * videoWidth / videoHeight
                if (!adjustVideoBounds && wSpecMode == MeasureSpec.AT_MOST && width > wSpecSize) width = wSpecSize
            } else if (adjustVideoBounds) {
                width = wSpecSize
                if (videoWidth * hSpecSize < width * videoHeight) height = videoHeight * width / videoWidth
                else {
                    if (videoWidth * hSpecSize > width * videoHeight) width = videoWidth * hSpecSize / videoHeight
                    height = hSpecSize
                }
            } else {
                // Starts from the natural video size. It scales down to an AT_MOST height limit
                // first, then to an AT_MOST width limit.
                var w: Int; var h: Int
                if (hSpecMode == MeasureSpec.AT_MOST && videoHeight > hSpecSize) { h = hSpecSize; w = h * videoWidth / videoHeight }
                else { w = videoWidth; h = videoHeight }
                if (wSpecMode == MeasureSpec.AT_MOST && w > wSpecSize) { w = wSpecSize; h = w * videoHeight / videoWidth }
                width = w; height = h
            }
        }
        setMeasuredDimension(width, height)
    }

    /**
     * A null map becomes empty, and onDrawFrame passes an empty map as null. The pending copy is
     * applied on the next draw, and the initial copy is reapplied whenever a new GlVideoRenderer
     * is built.
     */
    fun setAdjustFilter(filters: Map<String, AdjustmentValue>?) {
        val f = filters ?: emptyMap()
        renderer.pendingAdjustFilter = f
        renderer.initialAdjustFilter = f
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        // The callback runs before release(), while the player is still attached.
        videoViewCallback?.onVideoDestroyed()
        release()
    }

    override fun onPositionChanged(positionUs: Long) {
        videoPlayerCallback?.onPositionChanged(positionUs)
    }

    override fun onProgressChanged(progress: Float, positionUs: Long, durationUs: Long) {
        videoPlayerCallback?.onProgressChanged(progress, positionUs, durationUs)
    }

    /**
     * Holds the view weakly, so posted tasks and frame callbacks do nothing once the view is gone.
     */
    class VideoRender(lite: VideoViewLite) : GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
        private val viewRef = WeakReference(lite)
        /**
         * Must be assigned before the first onSurfaceChanged, which passes it to GlVideoRenderer.
         */
        lateinit var source: GlResources
        var mediaFormat: MediaFormat? = null
        /**
         * The initial values are copied into the pending fields each time a new GlVideoRenderer is
         * built, so filters survive context loss.
         */
        var initialFilter: Pair<VideoFilter, Float>? = null
        var initialAdjustFilter: Map<String, AdjustmentValue>? = null
        var pendingFilter: Pair<VideoFilter, Float>? = null
        var pendingAdjustFilter: Map<String, AdjustmentValue>? = null
        var player: GlVideoRenderer? = null
        /**
         * Posts to the main thread, where FramePlayer is created and the view's fields are
         * touched.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * GL objects are created in onSurfaceChanged, which also runs again after the context is
         * recreated.
         * A renderer made in a context lost on pause is dropped here, so that a new one is built.
         */
        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) { player = null }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            GLES31.glViewport(0, 0, width, height)
            GLES31.glClearColor(0.89f, 0.89f, 0.89f, 1f)
            GLES31.glClear(GLES31.GL_COLOR_BUFFER_BIT or GLES31.GL_DEPTH_BUFFER_BIT)
            // An existing renderer is reused across size changes. A new one is built only after
            // onSurfaceCreated has cleared it.
            var p = player
            if (p == null) {
                pendingFilter = initialFilter
                pendingAdjustFilter = initialAdjustFilter
                p = GlVideoRenderer(source, this)
                p.configure(mediaFormat)
            }
            player = p
            // The surface is read here on the GL thread and captured by the posted task, so the
            // decoder writes into this renderer's input.
            val surface = p.input.surface
            handler.post {
                val view = viewRef.get() ?: return@post
                // This guard prevents a second FramePlayer when the surface changes size again.
                // The decoder stays bound to the surface it was first given.
                if (view.player == null) {
                    val videoSource = view.mediaSource
                    val audioTrack = view.extractor
                    val newPlayer = FramePlayer(videoSource, audioTrack)
                    if (audioTrack != null) {
                        newPlayer.audioExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("PLite.Decoder(A)"))
                    }
                    newPlayer.durationUs = videoSource.readDurationUs()
                    newPlayer.videoDecoder?.prepare(
                        surface,
                        videoSource.videoFormat(),
                        if (audioTrack != null) audioTrack.mediaExtractor.getTrackFormat(audioTrack.trackIndex) else null,
                        newPlayer.videoExecutor,
                        newPlayer.audioExecutor,
                        newPlayer.decoderListener
                    )
                    newPlayer.callback = view
                    view.player = newPlayer
                    // Fires once for each FramePlayer created, after prepare and callback wiring.
                    view.videoViewCallback?.onVideoReady()
                }
            }
        }

        override fun onDrawFrame(gl: GL10?) {
            // Pending values are consumed at the start of a frame on the GL thread, and each is
            // cleared so it is applied once.
            pendingFilter?.let { (f, v) -> player?.setFilter(f, v); pendingFilter = null }
            pendingAdjustFilter?.let { u -> player?.setAdjustments(if (u.isEmpty()) null else u); pendingAdjustFilter = null }
            player?.let { p ->
                p.input.surfaceTexture.updateTexImage()
                player?.drawFrame()
            }
        }

        /**
         * This may be called off the GL thread. requestRender only schedules a draw, and nothing
         * happens once the view is collected.
         */
        override fun onFrameAvailable(surfaceTexture: SurfaceTexture) { viewRef.get()?.requestRender() }
    }

    interface VideoViewCallback {
        fun onVideoReady()
        fun onVideoDestroyed()
    }

    companion object {
        private val logger: Logger = Logger.create()
    }
}
