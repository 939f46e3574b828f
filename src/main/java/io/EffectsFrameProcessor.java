/*
 * Adapts a model's input and output tensors to frame-by-frame processing. It holds one input and
 * one output byte buffer sized from those tensors. For each frame, process refills the input
 * through the native helper. The model then writes the output buffer, and getFrameInfo exposes
 * that buffer as a square mask. reset rewinds both buffers for another pass, and the static specs
 * give the tensor layouts the owning processor checks before constructing this class.
 */
package io;

import android.util.Size;

import com.velbero.jni.EffectsHelper;

import image.Frame;
import image.Mask;

import model.TensorSpec;

import logging.Logger;
import logging.LoggerFactory;

import org.tensorflow.lite.Tensor;

import util.TensorBuffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class EffectsFrameProcessor implements io.FrameProcessor {
   public final int size;
   public java.nio.ByteBuffer inputBuffer;
   public final java.nio.ByteBuffer outputBuffer;
   public final EffectsHelper helper;

   public static final EffectsFrameProcessor.Companion Companion = new EffectsFrameProcessor.Companion(null);
   public static final Logger logger = LoggerFactory.INSTANCE.getLogger(null);
   public static final TensorSpec inputSpec;
   public static final TensorSpec outputSpec;

   @Override
   public void reset() {
      ((Buffer) this.inputBuffer).rewind();
      ((Buffer) this.outputBuffer).rewind();
   }

   @Override
   public void process(Frame input, ByteBuffer clipFrame) {
      EffectsHelper effectsHelper = this.helper;
      Size frameSize = new Size(this.size, this.size);
      long start = System.nanoTime();
      // The helper's returned buffer replaces the field, so the buffer allocated in the
      // constructor is only used until the first frame, and callers must re-read getInputBuffer
      // after each process call.
      this.inputBuffer = effectsHelper.preparePropagationInput(frameSize, input, clipFrame);
      ((Buffer)this.inputBuffer).rewind();
      long elapsed = System.nanoTime() - start;
      logger.debug(new FillTimeMessage(elapsed));
   }

   @Override
   public ByteBuffer getOutputBuffer() {
      return this.outputBuffer;
   }

   @Override
   public ByteBuffer getInputBuffer() {
      return this.inputBuffer;
   }

   @Override
   public Mask getFrameInfo() {
      return new Mask(this.outputBuffer, new Size(this.size, this.size));
   }

   public EffectsFrameProcessor(Tensor input, Tensor output, EffectsHelper helper) {
      super();
      this.helper = helper;
      // The second dimension of the input shape serves as both width and height of the square
      // frame used by process and getFrameInfo.
      this.size = input.shape()[1];
      this.inputBuffer = TensorBuffers.allocate(input);
      this.outputBuffer = TensorBuffers.allocate(output);
   }


   public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      }
   }

   static {
      inputSpec = new TensorSpec(4, 1, 7, org.tensorflow.lite.DataType.FLOAT32, true);
      outputSpec = new TensorSpec(4, 1, 1, org.tensorflow.lite.DataType.FLOAT32, true);
   }
}
