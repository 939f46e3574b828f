package editor.timeline

import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import app.frames.FrameFetcher
import app.frames.FrameFetcherState
import app.gl2.VideoSource
import app.render.GlVideoRenderer
import app.render.SurfaceFrameSink
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition

/*
 * The thumbnail decoder (app.frames.FrameFetcher and its FrameFetcherState) under the names the
 * thumbnail loader reads: the same fields, no state of their own.
 */

/** The fetcher's decoder state. */
val FrameFetcher.decoder: FrameFetcherState get() = state

/** The fetcher's worker thread (codec callbacks and renderer setup run on it). */
val FrameFetcher.handlerThread: HandlerThread get() = thread

/** Spacing of the captured frames in microseconds. */
var FrameFetcherState.frameDuration: Long
    get() = frameDurationUs
    set(value) { frameDurationUs = value }

/** Where captured thumbnails and the end-of-stream marker are posted (the fetcher's result handler). */
var FrameFetcherState.listener: Handler?
    get() = handler
    set(value) { handler = value }

/** The media the decoder reads samples from. */
val FrameFetcherState.extractor: VideoSource get() = source

/** The clip's duration in microseconds: the last frame is captured just before it. */
var FrameFetcherState.durationUs: Long
    get() = endTimeUs
    set(value) { endTimeUs = value }

/** Set on the worker thread once the renderer is set up; the loader waits for it before it makes the codec. */
val FrameFetcherState.outputReady: AtomicBoolean get() = released

/** Signalled with [outputReady]. */
val FrameFetcherState.outputReadyCondition: Condition get() = frameReady

/** The GL renderer the decoder draws through. */
val FrameFetcherState.renderer: GlVideoRenderer? get() = frameSink

/** The renderer's input side, whose surface the codec decodes into. */
fun GlVideoRenderer.inputWindow(): SurfaceFrameSink? = frameSink

/** The format of the media's video track. */
fun VideoSource.videoFormat(): MediaFormat = trackFormat
