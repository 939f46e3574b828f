package media

import app.render.GlImageProcessor
import javax.inject.Provider

/**
 * Holds the GL image processor the effects panel renders with: prepare() takes one from the
 * provider when none is held, release() frees it.
 */
class MediaController(private val processors: Provider<GlImageProcessor>) {
    var processor: GlImageProcessor? = null

    fun prepare() {
        if (processor == null) processor = processors.get()
    }

    fun release() {
        processor?.release()
        processor = null
    }

    /** Stops rendering: the processor is freed. */
    fun cancel() = release()
}
