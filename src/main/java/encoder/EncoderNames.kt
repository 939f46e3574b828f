package encoder

import android.media.MediaFormat
import android.view.Surface
import app.render.GlFrameRenderer
import kotlinx.coroutines.coroutineScope

/** The encoder's dependencies ([EncoderDependencies] names it the bundle for the photo-to-video encoder). */
typealias PhotoToVideoConverter = EncoderDependencies

/** The photo-to-video encoder's state. */
typealias PhotoToVideoEncoder = EncoderState

/** The renderer's configure: its EGL surface on the encoder's input surface, at the output format's size. */
fun GlFrameRenderer.setup(format: MediaFormat, surface: Surface) = configure(format, surface)

/** Renders the encoder's input frame until the counter's time limit, then ends the encoder's input ([InputWorker]). */
suspend fun GlFrameRenderer.render(state: EncoderState, counter: FrameCounter) {
    coroutineScope { InputWorker(counter, state, this@render, null).invoke(this, null) }
}
