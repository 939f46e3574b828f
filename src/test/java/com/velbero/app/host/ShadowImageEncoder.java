package com.velbero.app.host;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Test host: stands for the device's video encoder taking its input as images (a device piece,
 * not rebuilt). Robolectric's MediaCodec hands out input buffers but no input image; as a device's
 * codec does for YUV 4:2:0 flexible input, this one describes the input buffer as 8-bit planes at
 * the configured size (Y, then U, then V, rows packed) and gives the platform's codec image over
 * it. The encoding itself is the registered codec's ({@link ShadowMediaCodec#addEncoder}). An
 * encoder given its input through a surface works as {@link ShadowSurfaceEncoder}'s (with its Egl
 * and EglExt), so one test can import a photo and encode an effect's frames.
 */
@Implements(MediaCodec.class)
public class ShadowImageEncoder extends ShadowSurfaceEncoder {
    /** The platform's size of a codec image description (MediaImage2: header and four planes). */
    private static final int IMAGE_INFO_SIZE = 104;
    private static final int TYPE_YUV = 1;

    @Implementation
    protected Image getImage(boolean input, int index) {
        ByteBuffer buffer = getBuffer(true, index);
        MediaFormat format = getInputFormat();
        if (!input || buffer == null || format == null || !format.containsKey(MediaFormat.KEY_WIDTH)) {
            return null;
        }
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        ByteBuffer info = ByteBuffer.allocate(IMAGE_INFO_SIZE).order(ByteOrder.nativeOrder());
        info.putInt(TYPE_YUV).putInt(3).putInt(width).putInt(height).putInt(8).putInt(8);
        // offset, column increment, row increment, horizontal and vertical subsampling
        info.putInt(0).putInt(1).putInt(width).putInt(1).putInt(1);
        info.putInt(width * height).putInt(1).putInt(width / 2).putInt(2).putInt(2);
        info.putInt(width * height * 5 / 4).putInt(1).putInt(width / 2).putInt(2).putInt(2);
        info.clear();
        return new MediaCodec.MediaImage(buffer.duplicate(), info, false, 0L, 0, 0, null);
    }
}
