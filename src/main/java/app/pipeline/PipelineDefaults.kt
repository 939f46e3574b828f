package app.pipeline

import app.media.frame.Frame

/** What the effect pipelines share. */
object PipelineDefaults {

    /** Orders frames by index, so frames finished out of order go on in order. */
    @JvmField
    val frameComparator: Comparator<Frame> = compareBy { it.index }
}
