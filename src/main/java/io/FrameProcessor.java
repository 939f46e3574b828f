package io;

import image.Frame;
import image.Mask;

import java.nio.ByteBuffer;

/**
 * Turns a frame into model input and exposes the input buffer, the output buffer and a mask built
 * from the output.
 */
public interface FrameProcessor {
   ByteBuffer getInputBuffer();

   ByteBuffer getOutputBuffer();

   Mask getFrameInfo();

   void process(Frame frame, ByteBuffer clipFrame);

   void reset();
}
