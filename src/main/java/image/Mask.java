package image;

import android.util.Size;

import java.nio.ByteBuffer;

/**
 * A mask of size.width x size.height values in a direct buffer, as the native helpers and the
 * segmentation models produce it.
 */
public final class Mask {
    public final ByteBuffer buffer;
    public final Size size;

    public Mask(ByteBuffer buffer, Size size) {
        this.buffer = buffer;
        this.size = size;
    }
}
