package app.pipeline.effects

import app.logger.Logger2
import app.media.frame.Frame
import image.Mask
import org.tensorflow.lite.Interpreter
import java.nio.ByteBuffer

/**
 * Finds the subject's mask in [frame] with the pipeline's salient-object segmentation.
 */
internal fun computeMask(pipeline: EffectsVideoPipeline, frame: Frame): Mask {
    val start = System.nanoTime()
    try {
        // The segmenter starts from a clean input for every frame.
        pipeline.segmentation.segmenter.reset()
        val mask = pipeline.segmentation.process(frame.buffer)
        val elapsedMs = (System.nanoTime() - start) / 1_000_000
        EffectsVideoPipeline.log.d { "Find mask with SOD. time: $elapsedMs ms" }
        return mask
    } catch (e: IllegalArgumentException) {
        throw IllegalArgumentException("Failed to perform SOD", e)
    }
}

/** Runs the model on [input] into [output]. */
internal fun Interpreter.execute(input: ByteBuffer, output: ByteBuffer) = run(input, output)

internal fun Logger2.error(message: () -> String) = e(message)

/** Logs a message built by a Java lambda (a Function0 without a declared String result). */
internal fun Logger2.d(message: Function0<*>) = d { message.invoke().toString() }

internal fun logging.Logger.d(message: Function0<*>) = d { message.invoke().toString() }
