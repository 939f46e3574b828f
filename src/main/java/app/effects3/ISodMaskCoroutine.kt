package app.effects3

import app.errors.WrappedInternalFailure
import app.media.frame.Frame
import image.Mask

/**
 * Finds the subject's mask in a frame with the pipeline's salient-object segmentation.
 */
internal object ISodMaskCoroutine {

    operator fun EffectsImagePipeline.invoke(frame: Frame): Mask {
        val start = System.nanoTime()
        try {
            // The segmenter starts from a clean input for every frame.
            segmentation.segmenter.reset()
            val mask = segmentation.process(frame.buffer)
            val elapsedMs = (System.nanoTime() - start) / 1_000_000
            EffectsImagePipeline.log.debug { "Find mask with SOD. time: $elapsedMs ms" }
            return mask
        } catch (e: IllegalArgumentException) {
            throw WrappedInternalFailure("Failed to perform SOD", e)
        }
    }
}
