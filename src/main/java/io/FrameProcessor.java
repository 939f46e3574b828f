/*
 * Contract for an object that prepares a model's input buffer from a frame, holds the output
 * buffer the model writes, and turns that output into a mask. The default methods only forward to
 * the abstract ones under other names.
 */
package io;

import image.Frame;
import image.Mask;

import java.nio.ByteBuffer;

public interface FrameProcessor {
   ByteBuffer getInputBuffer();

   ByteBuffer getOutputBuffer();

   Mask getFrameInfo();

   void process(Frame frame, ByteBuffer clipFrame);

   void reset();

   /** The names the propagation workers call: reset, process, the buffers and the mask. */
   default void prepareInput() {
      reset();
   }

   default void load(Frame frame, ByteBuffer clipFrame) {
      process(frame, clipFrame);
   }

   default ByteBuffer inputBuffer() {
      return getInputBuffer();
   }

   default ByteBuffer outputBuffer() {
      return getOutputBuffer();
   }

   default Mask mask() {
      return getFrameInfo();
   }
}
