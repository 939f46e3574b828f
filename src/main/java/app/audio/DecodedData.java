/*
 * Holds one decoded output buffer from the codec, with its buffer index, bytes and BufferInfo, as
 * a value with equality, hashing and a readable string.
 */
package app.audio;

import android.media.MediaCodec;

import java.util.Arrays;

public final class DecodedData {

    public final int index;

    public final byte[] bytes;

    public final MediaCodec.BufferInfo info;

    public DecodedData(int index, byte[] bytes, MediaCodec.BufferInfo info) {
        this.index = index;
        this.bytes = bytes;
        this.info = info;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DecodedData)) {
            return false;
        }
        DecodedData data = (DecodedData) other;
        if (index != data.index) {
            return false;
        }
        // Intrinsics.areEqual calls equals, which compares references for arrays. Two instances
        // whose bytes match but sit in separate arrays are therefore unequal, though hashCode
        // hashes the contents.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(bytes, data.bytes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(info, data.info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: index 2 and bytes {1} give 2*31 = 62 and Arrays.hashCode 32, so (32+62)*31 =
        // 2914, plus info's hash. A null info throws here.
        int result = Integer.hashCode(index) * 31;
        result = (Arrays.hashCode(bytes) + result) * 31;
        return info.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("DecodedDataAvailable(index=").append(index).append(", bytes=")
                .append(Arrays.toString(bytes)).append(", info=").append(info).append(')').toString();
    }
}
