/*
 * Holds one fetch result, a decoded thumbnail or none with the end-of-stream flag set, compared by
 * value so equal results compare and hash alike.
 */
package app.frames;

import android.graphics.Bitmap;

public final class FrameDetails {

    public final Bitmap bitmap;

    public final boolean isEndOfStream;

    public FrameDetails(Bitmap bitmap, boolean isEndOfStream) {
        this.bitmap = bitmap;
        this.isEndOfStream = isEndOfStream;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof FrameDetails)) {
            return false;
        }
        FrameDetails det = (FrameDetails) that;
        // areEqual allows either bitmap to be null and otherwise defers to Bitmap.equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, det.bitmap) && this.isEndOfStream == det.isEndOfStream;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        // Example: a null bitmap with isEndOfStream true hashes to 0*31+1 = 1.
        int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        int hashCode = this.isEndOfStream ? 1 : 0;
        return result + hashCode;
    }

    @Override
    public String toString() {
        return "FrameDetails(bitmap=" + this.bitmap + ", isEndOfStream=" + this.isEndOfStream + ')';
    }
}
