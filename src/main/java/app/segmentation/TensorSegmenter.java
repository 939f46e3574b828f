/*
 * Prepares the input for a segmentation model and wraps its output as a Mask. Buffers are
 * allocated once from the tensors and reused for every frame. processFrame and processBitmap
 * rewind the input buffer, have the native EffectsHelper write a square image of inputWidth pixels
 * into it, log the fill time, and rewind again so the interpreter reads from position zero. The
 * static input and output specs are what Segmentation checks a model against before constructing
 * this class. result builds a Mask from outputBuffer after inference.
 */
package app.segmentation;

import android.graphics.Bitmap;
import android.util.Size;

import com.velbero.jni.EffectsHelper;

import image.Frame;
import image.Mask;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import model.TensorSpec;

import org.tensorflow.lite.Tensor;

import org.tensorflow.lite.DataType;

import util.TensorBuffers;

public final class TensorSegmenter implements Segmenter {
    public static final Companion companion = new Companion(null);
    public static final Logger LOG = LoggerFactory.INSTANCE.getLogger(null);
    /**
     * Checked by Segmentation against input tensor 0 of the model before this class is built.
     */
    public static final TensorSpec inputSpec;
    /**
     * Checked against output tensor 0 of the model, as inputSpec is for the input.
     */
    public static final TensorSpec outputSpec;
    /**
     * Native helper that writes the frame's pixels into inputBuffer at the requested size.
     */
    public final EffectsHelper effectsHelper;
    /**
     * Sized from the input tensor once; every fill overwrites it from position zero.
     */
    public final ByteBuffer inputBuffer;
    /**
     * Also used as the mask's side length in result.
     */
    public final int inputWidth;
    public final ByteBuffer outputBuffer;

    /**
     * Same text as BufferFillTimeMessage; 1,500,000 ns gives "Fill input buffer time: 1.5ms".
     */
    public static final class BitmapFillTimeMessage extends Lambda implements Function0 {

        public final long elapsed;

        public BitmapFillTimeMessage(long elapsed) {
            super(0);
            this.elapsed = elapsed;
        }

        @Override
        public Object invoke() {
            StringBuilder sb = new StringBuilder("Fill input buffer time: ");
            return sb.append(this.elapsed / 1_000_000.0).append("ms").toString();
        }
    }

    /**
     * Timing message for processFrame.
     */
    public static final class BufferFillTimeMessage extends Lambda implements Function0 {

        public final long elapsed;

        public BufferFillTimeMessage(long elapsed) {
            super(0);
            this.elapsed = elapsed;
        }

        @Override
        public Object invoke() {
            StringBuilder sb = new StringBuilder("Fill input buffer time: ");
            return sb.append(this.elapsed / 1_000_000.0).append("ms").toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public TensorSegmenter(Tensor inputTensor, Tensor outputTensor, EffectsHelper effectsHelper) {
        this.effectsHelper = effectsHelper;
        // Element 1 of inputTensor.shape() is used as both width and height, so input and mask sizes are
        // always square.
        this.inputWidth = inputTensor.shape()[1];
        this.inputBuffer = TensorBuffers.allocate(inputTensor);
        this.outputBuffer = TensorBuffers.allocate(outputTensor);
    }

    @Override // app.segmentation.Segmenter
    public void processBitmap(Bitmap bitmap) {
        ((Buffer) this.inputBuffer).rewind();
        long nanoTime = System.nanoTime();
        // The bitmap is first wrapped as a Frame so both entry points share one native fill path;
        // a width of 256 gives a 256x256 target.
        this.effectsHelper.prepareSodInput(Frame.Companion.fromBitmap(bitmap), this.inputBuffer, new Size(this.inputWidth, this.inputWidth));
        BitmapFillTimeMessage bitmapFillTimeMessage = new BitmapFillTimeMessage(System.nanoTime() - nanoTime);
        Logger logger = LOG;
        logger.logLazy(bitmapFillTimeMessage);
        ((Buffer) this.inputBuffer).rewind();
    }

    @Override // app.segmentation.Segmenter
    public void processFrame(Frame frame) {
        ((Buffer) this.inputBuffer).rewind();
        long nanoTime = System.nanoTime();
        // Writes through the buffer's current position, which the rewind above sets to zero.
        this.effectsHelper.prepareSodInput(frame, this.inputBuffer, new Size(this.inputWidth, this.inputWidth));
        BufferFillTimeMessage bufferFillTimeMessage = new BufferFillTimeMessage(System.nanoTime() - nanoTime);
        Logger logger = LOG;
        logger.logLazy(bufferFillTimeMessage);
        ((Buffer) this.inputBuffer).rewind();
    }

    /**
     * Rewinds both buffers for the next run without clearing their contents.
     */
    @Override // app.segmentation.Segmenter
    public void reset() {
        ((Buffer) this.inputBuffer).rewind();
        ((Buffer) this.outputBuffer).rewind();
    }

    static {
        // The output spec differs from the input spec only in its third argument.
        DataType dataType = DataType.FLOAT32;
        inputSpec = new TensorSpec(4, 1, 3, dataType, true);
        outputSpec = new TensorSpec(4, 1, 1, dataType, true);
    }

    @Override // app.segmentation.Segmenter
    public ByteBuffer inputBuffer() {
        return this.inputBuffer;
    }

    @Override // app.segmentation.Segmenter
    public ByteBuffer outputBuffer() {
        return this.outputBuffer;
    }

    @Override // app.segmentation.Segmenter
    public Mask result() {
        // The mask size comes from the input tensor's width, the same square size used when
        // filling the input.
        return new Mask(this.outputBuffer, new Size(this.inputWidth, this.inputWidth));
    }
}
