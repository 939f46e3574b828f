/*
 * Wraps the interpreter created by the base class for the effects pipeline. The constructor checks
 * the first input and output tensors against EffectsFrameProcessor's specs and, on a mismatch,
 * throws a failure that lists both shapes. It then builds a direct buffer the size of the input
 * tensor, fills it with random values, and creates the EffectsFrameProcessor that owns the
 * per-frame buffers. prepareInput rewinds the buffers and runs the interpreter once, writing into
 * that frame processor's output buffer.
 */
package io;

import android.content.Context;


import com.velbero.jni.EffectsHelper;

import app.errors.CausedInternalFailure;

import model.NnModel;
import model.TensorProcessorBase;

import options.NnOptions;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.tensorflow.lite.Tensor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TensorEffectProcessor extends TensorProcessorBase {
   /**
    * Seeded from System.nanoTime, so each instance fills its buffer with a different sequence.
    */
   public final Random random;
   public final FrameProcessor processor;
   public java.nio.ByteBuffer inputBuffer;

   public static final Logger logger = LoggerFactory.INSTANCE.getLogger(null);

    /**
     * Runs the interpreter on this object's own random-filled buffer, not on the frame processor's
     * input buffer. Both buffers are rewound first so the run reads and writes from position zero.
     */
    public final void prepareInput() {
      java.nio.ByteBuffer input = this.inputBuffer;
      if (input != null) {
         ((Buffer) input).rewind();
      }

      ((Buffer) this.processor.getOutputBuffer()).rewind();
      input = this.inputBuffer;
      if (input != null) {
         this.interpreter.run(input, this.processor.getOutputBuffer());
      }

   }

   public TensorEffectProcessor(Context context, NnModel model, boolean useGpu, NnOptions options, EffectsHelper helper) throws CausedInternalFailure {
      super(context, model, useGpu, options);

      long nanoTime = System.nanoTime();
      this.random = RandomKt.Random(nanoTime);
      org.tensorflow.lite.Interpreter interpreter = this.interpreter;

      Tensor inputTensor;
      Tensor outputTensor;
      int elementCount;
      boolean flag;
      shapeCheck: {
         inputTensor = interpreter.getInputTensor(0);
         outputTensor = interpreter.getOutputTensor(0);
         EffectsFrameProcessor.Companion companion = EffectsFrameProcessor.Companion;

         if (EffectsFrameProcessor.inputSpec.matches(inputTensor) && EffectsFrameProcessor.outputSpec.matches(outputTensor)) {
            flag = true;
         } else {
            flag = false;
         }

         if (!flag) {
            StringBuilder message = new StringBuilder();
            message.append("Unsupported model input/output: (");
            message.append(ArraysKt.joinToString(inputTensor.shape(), ", ", "", "", -1, "...", null));
            message.append(")/(");
            message.append(ArraysKt.joinToString(outputTensor.shape(), ", ", "", "", -1, "...", null));
            message.append(')');
            throw new CausedInternalFailure(message.toString(), null, 2);
         }

         int[] shape = inputTensor.shape();
         if (shape.length == 0) {
            flag = true;
         } else {
            flag = false;
         }

         if (flag) {
            throw new UnsupportedOperationException("Empty array can't be reduced.");
         }

         // Number of elements is the product of all dimensions
         elementCount = shape[0];
         // The range 1..length-1 is inclusive, so for shape [1, 4, 4, 2] the loop multiplies 1 by
         // 4, 4 and 2 to get 32. A one-dimensional shape gives an empty range and leaves shape[0].
         IntIterator iterator = new IntRange(1, shape.length - 1).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break shapeCheck;
            }

            int index = iterator.nextInt();
            elementCount *= shape[index];
         }
      }

      // Capacity is element count times element size in bytes; for example, 32 FLOAT32 elements
      // give 128 bytes. Native order lets the interpreter read the floats as they are written.
      ByteBuffer buffer = ByteBuffer.allocateDirect(inputTensor.dataType().byteSize() * elementCount).order(ByteOrder.nativeOrder());
      ((Buffer) buffer).rewind();

      // Fill the input with random values
      do {
         // nextInt(0, 256) excludes 256, so each value is one of 0/255 through 255/255, covering
         // 0.0 to 1.0 inclusive. Each putFloat advances four bytes until nothing remains.
         buffer.putFloat((float)this.random.nextInt(0, 256) / 255.0F);
      } while(buffer.remaining() > 0);

      ((Buffer) buffer).rewind();
      this.inputBuffer = buffer;
      this.processor = new EffectsFrameProcessor(inputTensor, outputTensor, helper);

      final class ShapeMessage extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            StringBuilder message = new StringBuilder("init(): shape = ");
            message.append(java.util.Arrays.toString(TensorEffectProcessor.this.interpreter.getInputTensor(0).shape()));
            return message.toString();
         }

         public ShapeMessage() {
            super(0);
         }
      }
      logger.debug(new ShapeMessage());

   }

   /** The frame processor that fills the model's input and reads its output. */
   public final FrameProcessor getTensors() {
      return processor;
   }

   /** The interpreter that runs the model. */
   public final org.tensorflow.lite.Interpreter getEngine() {
      return interpreter;
   }

   /** The model's input size in pixels (the input tensor's height). */
   public final int getInputSize() {
      return interpreter.getInputTensor(0).shape()[1];
   }
}
