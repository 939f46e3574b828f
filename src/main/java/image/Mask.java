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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Mask)) return false;
        Mask that = (Mask) other;
        return buffer.equals(that.buffer) && size.equals(that.size);
    }

    @Override
    public int hashCode() {
        return buffer.hashCode() * 31 + size.hashCode();
    }
}
