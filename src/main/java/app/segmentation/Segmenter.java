/*
 * Fills a model's input buffer from an image, exposes both buffers to the interpreter, and wraps
 * the output as a Mask.
 */
package app.segmentation;

import android.graphics.Bitmap;

import image.Frame;
import image.Mask;

import java.nio.ByteBuffer;

public interface Segmenter {
    ByteBuffer inputBuffer();

    ByteBuffer outputBuffer();

    Mask result();

    void processBitmap(Bitmap bitmap);

    void processFrame(Frame frame);

    void reset();
}
