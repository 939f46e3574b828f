/*
 * Stateless Java front for native image routines on frames and masks. Each method rewinds the
 * buffers it reads and passes dimensions to native code, mostly as height then width. resizeMask,
 * preparePropagationInput and mergeFrameAndMask allocate a direct, native-order result buffer
 * sized from the target dimensions. The other methods write into a buffer the caller supplies or
 * change the passed mask or frame in place.
 */
package com.velbero.jni;

import android.graphics.Rect;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import image.Frame;
import image.Mask;

import kotlin.collections.ArraysKt;

public final class EffectsHelper {

    private final native void jniInitLibrary(String logsDirPath, String assetsDirPath);

    private final native void jniResizeMask(ByteBuffer maskSourceBuffer, int maskSourceHeight, int maskSourceWidth, ByteBuffer maskDestinationBuffer, int maskDestinationHeight, int maskDestinationWidth);

    private final native void jniPreparePropagationInput(ByteBuffer frameBuffer, int frameHeight, int frameWidth, ByteBuffer maskBuffer, ByteBuffer propagationBuffer, int propagationWidth, int propagationHeight);

    private final native void jniPrepareSegmentationInput(ByteBuffer frameBuffer, int frameHeight, int frameWidth, int[] points, int pointsCount, ByteBuffer segmentBuffer, int segmentHeight, int segmentWidth);

    private final native void jniPrepareSodInput(ByteBuffer frameBuffer, int frameHeight, int frameWidth, ByteBuffer sodBuffer, int sodHeight, int sodWidth);

    private final native void jniMergeFrameAndMask(ByteBuffer frameBuffer, int frameHeight, int frameWidth, ByteBuffer maskBuffer, int maskHeight, int maskWidth, ByteBuffer mergedImageBuffer);

    private final native void jniFilterMask(ByteBuffer srcMaskBuffer, int maskHeight, int maskWidth, ByteBuffer dstMaskBuffer, int[] bounds);

    private final native void jniDrawMaskContour(ByteBuffer maskBuffer, int maskHeight, int maskWidth, ByteBuffer frameBuffer, int frameHeight, int frameWidth, int rotation, int[] fillColor, int[] drawColor, int lineThickness, boolean cropToMask);

    private final native void jniRotateImage(ByteBuffer imageSourceBuffer, int imageHeight, int imageWidth, int rotation, ByteBuffer imageResultBuffer);

    private final native void jniDrawMaskWithBrush(ByteBuffer maskBuffer, int maskWidth, int brushSize, int[] coordinates, int coordinatesSize, boolean shouldPaintOrClear, int imageHeight, int imageWidth);

    public final void initLibrary(String logsPath, String assetsPath) {
        this.jniInitLibrary(logsPath, assetsPath);
    }

    /** initLibrary under the name the editor calls when it points the library at its resources and watermark. */
    public final void setResourcePaths(String resourcesPath, String watermarkPath) {
        initLibrary(resourcesPath, watermarkPath);
    }

    public final Mask resizeMask(Mask source, Size target) {

        source.buffer.rewind();
        // Four bytes per mask element; a 256 by 256 target gets 262,144 bytes. Direct and native
        // order, so native code reads multi-byte values in the platform's byte order.
        ByteBuffer resultBuffer = ByteBuffer.allocateDirect(target.getHeight() * target.getWidth() * 4).order(ByteOrder.nativeOrder());

        source.buffer.rewind();
        jniResizeMask(source.buffer, source.size.getHeight(), source.size.getWidth(), resultBuffer, target.getHeight(), target.getWidth());

        return new Mask(resultBuffer, target);
    }

    public final ByteBuffer preparePropagationInput(Size propagationSize, Frame sourceFrame, ByteBuffer maskBuffer) {

        maskBuffer.rewind();
        // Seven four-byte channels per pixel; a 64 by 64 size gives 114,688 bytes. The native call
        // here takes the propagation width before the height.
        ByteBuffer propagationInput = ByteBuffer.allocateDirect(propagationSize.getHeight() * propagationSize.getWidth() * 7 * 4).order(ByteOrder.nativeOrder());

        sourceFrame.buffer.rewind();
        jniPreparePropagationInput(sourceFrame.buffer, sourceFrame.size.getHeight(), sourceFrame.size.getWidth(), maskBuffer, propagationInput, propagationSize.getWidth(), propagationSize.getHeight());

        return propagationInput;
    }

    public final void prepareSegmentationInput(Frame sourceFrame, int[] inputPoints, ByteBuffer outputBuffer, Size segmentSize) {

        sourceFrame.buffer.rewind();
        // outputBuffer comes from the caller and is not rewound here, and the count passed is the
        // number of ints in inputPoints.
        jniPrepareSegmentationInput(sourceFrame.buffer, sourceFrame.size.getHeight(), sourceFrame.size.getWidth(), inputPoints, inputPoints.length, outputBuffer, segmentSize.getHeight(), segmentSize.getWidth());
    }

    public final void prepareSodInput(Frame sourceFrame, ByteBuffer outputBuffer, Size inputSize) {

        sourceFrame.buffer.rewind();
        // Fills the caller's outputBuffer at inputSize; only the source frame is rewound.
        jniPrepareSodInput(sourceFrame.buffer, sourceFrame.size.getHeight(), sourceFrame.size.getWidth(), outputBuffer, inputSize.getHeight(), inputSize.getWidth());
    }

    public final ByteBuffer mergeFrameAndMask(Frame frameSource, Mask mask) {

        mask.buffer.rewind();

        // Sized from the mask, not the frame, at four channels of four bytes each; a 100 by 50
        // mask gives 80,000 bytes.
        ByteBuffer resultBuffer = ByteBuffer.allocateDirect(mask.size.getHeight() * mask.size.getWidth() * 4 * 4).order(ByteOrder.nativeOrder());
        frameSource.buffer.rewind();
        mask.buffer.rewind();
        jniMergeFrameAndMask(frameSource.buffer, frameSource.size.getHeight(), frameSource.size.getWidth(), mask.buffer, mask.size.getHeight(), mask.size.getWidth(), resultBuffer);

        return resultBuffer;
    }

    public final Rect getMaskBounds(Mask mask) {

        // The native call fills the four slots as xmin, ymin, width, height; {10, 20, 30, 40}
        // becomes Rect(10, 20, 40, 60).
        int[] bounds = new int[4];
        mask.buffer.rewind();

        // the mask is filtered in place
        jniFilterMask(mask.buffer, mask.size.getHeight(), mask.size.getWidth(), mask.buffer, bounds);

        return new Rect(bounds[0]/*xmin*/, bounds[1]/*ymin*/, bounds[2]/*width*/ + bounds[0]/*xmin*/, bounds[3]/*height*/ + bounds[1]/*ymin*/);
    }

    public final void drawContour(Mask mask, Frame image, float[] rgb, int lineThickness, boolean cropToMask) {

        final int DRAW_ALPHA = 96;
        // Float components in the 0 to 1 range are scaled to 0 to 255 and stored blue, green, red;
        // rgb {1, 0.5, 0} gives {0, 127, 255}. Fill alpha is 0 and line alpha is DRAW_ALPHA.
        int[] fillColor = ArraysKt.toIntArray(new Integer[]{(int) (rgb[2] * 255), (int) (rgb[1] * 255), (int) (rgb[0] * 255), 0});
        int[] drawColor = ArraysKt.toIntArray(new Integer[]{(int) (rgb[2] * 255), (int) (rgb[1] * 255), (int) (rgb[0] * 255), DRAW_ALPHA});

        mask.buffer.rewind();
        image.buffer.rewind();
        // Draws into the image's own buffer, so the frame is changed in place, using its rotation
        // index.
        jniDrawMaskContour(mask.buffer, mask.size.getHeight(), mask.size.getWidth(), image.buffer, image.size.getHeight(), image.size.getWidth(), image.rotation.getIndex(), fillColor, drawColor, lineThickness, cropToMask);
    }

    public final void rotateImage(Frame frame, int angle, Frame result) {

        result.buffer.rewind();

        frame.buffer.rewind();
        result.buffer.rewind();
        // The angle is forwarded unchanged, and the result frame's size is not passed, so the
        // caller sizes result for the rotated image.
        jniRotateImage(frame.buffer, frame.size.getHeight(), frame.size.getWidth(), angle, result.buffer);
    }

    public final void drawMaskWithBrush(Mask mask, int brushSize, int[] coordinates, boolean shouldPaintOrClear, Size maskSize) {

        mask.buffer.rewind();
        // The mask's row width comes from mask.size, while the trailing height and width come from
        // maskSize. The coordinate count is the number of ints in coordinates.
        jniDrawMaskWithBrush(mask.buffer, mask.size.getWidth(), brushSize, coordinates, coordinates.length, shouldPaintOrClear, maskSize.getHeight(),
                maskSize.getWidth());
    }
}
