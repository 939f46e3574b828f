package app.frames

import app.media.frame.Frame

/** A decoded frame sent down the video pipeline (app.media.frame.Frame). */
typealias PipelineFrame = Frame

/**
 * The frame the decoder sends for one output buffer: [payload] is its picture, [size] the size in
 * bytes of the buffer it was decoded from (not kept).
 */
fun PipelineFrame(
    index: Int,
    payload: image.Frame,
    size: Int,
    timestampUs: Long,
    flags: Int,
    endOfStream: Boolean = false,
    fading: Boolean = false,
): Frame = Frame(index, payload, 0, timestampUs, flags, endOfStream, fading, 1.0)
