package image;

import android.graphics.Bitmap;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An RGBA_8888 image (4 bytes per pixel) in a direct buffer, with its size and rotation, as the
 * native effects and the GL renderers read and write it.
 */
public final class Frame {
    public static final Companion Companion = new Companion();

    public final ByteBuffer buffer;
    public final Size size;
    public final Rotation rotation;
    /**
     * Third constructor argument, kept as the caller passes it.
     */
    public final boolean flag;

    public Frame(ByteBuffer buffer, Size size, boolean flag) {
        this(buffer, size, Rotation.ROTATION_0, flag);
    }

    public Frame(ByteBuffer buffer, Size size, Rotation rotation, boolean flag) {
        this.buffer = buffer;
        this.size = size;
        this.rotation = rotation;
        this.flag = flag;
    }

    /**
     * Copies the pixels into a new ARGB_8888 bitmap of the frame's size.
     */
    public final Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        buffer.rewind();
        return bitmap;
    }

    /** Same as Companion.fromBitmap, for callers that name it on the class. */
    public static Frame fromBitmap(Bitmap bitmap) {
        return Companion.fromBitmap(bitmap);
    }

    public static final class Companion {
        /**
         * Copies the bitmap's pixels (converted to ARGB_8888 when stored otherwise) into a new
         * direct buffer in native byte order.
         */
        public final Frame fromBitmap(Bitmap bitmap) {
            Bitmap source = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
            ByteBuffer buffer = ByteBuffer.allocateDirect(source.getWidth() * source.getHeight() * 4).order(ByteOrder.nativeOrder());
            source.copyPixelsToBuffer(buffer);
            buffer.rewind();
            return new Frame(buffer, new Size(source.getWidth(), source.getHeight()), true);
        }
    }
}
