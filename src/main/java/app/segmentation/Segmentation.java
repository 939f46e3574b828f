/*
 * Runs a segmentation model on camera frames through the interpreter that TensorProcessorBase
 * provides. The constructor accepts the model only if tensor 0 of the input and the output matches
 * TensorSegmenter's specs, and then builds that segmenter over the two tensors. process fills the
 * segmenter's input buffer from a frame, runs inference on the segmenter's buffers, logs the
 * elapsed time and returns the segmenter's mask. This order is required because the interpreter
 * reads and writes the buffers the segmenter owns.
 */
package app.segmentation;

import android.content.Context;

import com.velbero.jni.EffectsHelper;

import app.errors.CausedInternalFailure;

import image.Frame;
import image.Mask;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

import model.NnModel;
import model.TensorProcessorBase;

import options.NnOptions;

import org.tensorflow.lite.Tensor;


public final class Segmentation extends TensorProcessorBase {
    /**
     * Shared by every instance; it receives timing and failure messages.
     */
    @Deprecated
    public static final Logger LOG = LoggerFactory.INSTANCE.getLogger(null);
    /**
     * Owns the input and output buffers the interpreter runs on; it is set only when the specs
     * match.
     */
    public final Segmenter segmenter;

    /**
     * The message text is built only when invoke is called; 3,000,000 ns gives "NN process time:
     * 3.0ms".
     */
    public static final class InferenceTimeMessage extends Lambda implements Function0 {

        public final long elapsed;

        public InferenceTimeMessage(long elapsed) {
            super(0);
            this.elapsed = elapsed;
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            StringBuilder sb = new StringBuilder("NN process time: ");
            return sb.append(this.elapsed / 1_000_000.0).append("ms").toString();
        }
    }

    public Segmentation(Context context, NnModel nnModel, boolean flag, NnOptions nnOptions, EffectsHelper effectsHelper) {
        super(context, nnModel, flag, nnOptions);
        try {
            Tensor inputTensor = this.interpreter.getInputTensor(0);
            Tensor outputTensor = this.interpreter.getOutputTensor(0);
            TensorSegmenter.Companion companion = TensorSegmenter.companion;
            // A mismatch in either the input or the output rejects the model before any buffer is
            // allocated.
            if (!(TensorSegmenter.inputSpec.matches(inputTensor) && TensorSegmenter.outputSpec.matches(outputTensor))) {
                StringBuilder sb = new StringBuilder("Unsupported model input/output: (");
                // Limit -1 joins every dimension; a shape of [1, 2] becomes "1, 2", so the message
                // reads like "Unsupported model input/output: (1, 2)/(3)".
                sb.append(ArraysKt.joinToString(inputTensor.shape(), ", ", "", "", -1, "...", null));
                sb.append(")/(");
                throw new CausedInternalFailure(sb.append(ArraysKt.joinToString(outputTensor.shape(), ", ", "", "", -1, "...", null)).append(')').toString(), null, 2);
            } else {
                this.segmenter = new TensorSegmenter(inputTensor, outputTensor, effectsHelper);
            }
        } catch (Throwable t) {
            // Rethrows the same throwable unchanged, including the CausedInternalFailure above.
            throw sneakyThrow(t);
        }
    }

    public final Mask process(Frame frame) {
        // The timing covers both the buffer fill and the inference.
        long nanoTime = System.nanoTime();
        this.segmenter.processFrame(frame);
        runInference();
        InferenceTimeMessage inferenceTimeMessage = new InferenceTimeMessage(System.nanoTime() - nanoTime);
        Logger logger = LOG;
        logger.logLazy(inferenceTimeMessage);
        // Called only after runInference, so the mask is read from the output buffer the
        // interpreter has just written.
        return this.segmenter.result();
    }

    public final void runInference() {
        try {
            try {
                // Tensor 0 is fed from the segmenter's inputBuffer, and the result goes into its
                // outputBuffer.
                this.interpreter.run(this.segmenter.inputBuffer(), this.segmenter.outputBuffer());
            } catch (Exception e) {
                Logger logger = LOG;
                StringBuilder sb = new StringBuilder("Segmentation.process(): \n");
                sb.append("inputTensor=");
                sb.append(ArraysKt.joinToString(this.interpreter.getInputTensor(0).shape(), ", ", "", "", -1, "...", null));
                sb.append(" type=");
                sb.append(this.interpreter.getInputTensor(0).dataType());
                sb.append("\noutputTensor=");
                sb.append(ArraysKt.joinToString(this.interpreter.getOutputTensor(0).shape(), ", ", "", "", -1, "...", null));
                sb.append(" type=");
                sb.append(this.interpreter.getOutputTensor(0).dataType());
                sb.append("\n");
                sb.append("inputBufferSize=");
                // The buffer limits are logged next to the tensor shapes, so a size mismatch
                // between a buffer and its tensor shows in the log.
                sb.append(this.segmenter.inputBuffer().limit());
                sb.append(" \n");
                sb.append("outputBufferSize=");
                sb.append(this.segmenter.outputBuffer().limit());
                logger.log(sb.toString());
                logger.logError(e);
                // The interpreter failure is kept as the cause.
                throw new CausedInternalFailure("Sod inference failed", e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The size in pixels of the masks the model gives (the output tensor's height). */
    public final int getMaskSize() {
        return this.interpreter.getOutputTensor(0).shape()[1];
    }
}
