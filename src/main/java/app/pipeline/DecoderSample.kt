package app.pipeline

/**
 * One decoder output buffer, as the decoder callback reads it before sending it on as a frame:
 * [payload] holds the rendered pixels (an empty frame at the end of the stream).
 */
internal data class SampleInfo(
    val index: Int,
    val payload: image.Frame,
    val size: Int,
    val timestampUs: Long,
    val flags: Int,
    val endOfStream: Boolean = false,
    val fading: Boolean = false,
)
