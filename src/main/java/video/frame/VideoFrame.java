/*
 * Holds one video frame as a value object: its image data in a ByteBuffer, size, byte count,
 * timestamp and effect state. The constructor follows Kotlin's default-argument convention, taking
 * a bit mask that resets chosen trailing fields to defaults, and EMPTY uses it as a shared
 * placeholder. equals, hashCode and toString cover all ten fields. timestampUs and flags are the
 * only mutable fields, so changing them alters equality and the hash.
 */
package video.frame;

import android.util.Size;

import app.effects.HashUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;



public final class VideoFrame {
    public final int index;
    public final ByteBuffer imageBuffer;
    public final Size frameSize;
    public final int bufferSize;
    /**
     * Mutable and part of equals and hashCode; changing it on a frame held as a hash key breaks
     * later lookups of that frame.
     */
    public long timestampUs;
    public int flags;
    public final boolean isEndOfStream;
    public final boolean isFading;
    public final double intensity;
    public final String effectPerf;
    public static final Companion companion = new Companion(null);
    /**
     * Placeholder frame: one-byte direct buffer, 1x1 size, marked as end of stream.
     */
    public static final VideoFrame EMPTY = new VideoFrame(0, ByteBuffer.allocateDirect(1).order(ByteOrder.nativeOrder()),
            new Size(1, 1), 0, 0L, 0, true, false, 0.0, null, 952);

    /**
     * Bits set in {@code mask} replace the matching trailing arguments with their defaults.
     */
    public VideoFrame(int index, ByteBuffer imageBuffer, Size frameSize, int bufferSize,
                      long timestampUs, int flags, boolean isEndOfStream, boolean isFading,
                      double intensity, String effectPerf,
                      int mask) {
        // Only bits 8 through 256 are tested, so index, buffer, size and effectPerf always keep
        // the passed values. Example: EMPTY passes 952 (bits 8, 16, 32, 128, 256 and 512), so
        // bufferSize, timestamp and flags become 0, isFading false and intensity 1.0 instead of
        // 0.0, while isEndOfStream stays true because bit 64 is clear.
        int defaultBufferSize = (mask & 8) != 0 ? 0 : bufferSize;
        long defaultTimestampUs = (mask & 16) != 0 ? 0L : timestampUs;
        int defaultFlags = (mask & 32) != 0 ? 0 : flags;
        boolean defaultIsEndOfStream = (mask & 64) != 0 ? false : isEndOfStream;
        boolean defaultIsFading = (mask & 128) != 0 ? false : isFading;
        // Intensity defaults to 1.0, while every other default is zero or false.
        double defaultIntensity = (mask & 256) != 0 ? 1.0d : intensity;

        this.index = index;
        this.imageBuffer = imageBuffer;
        this.frameSize = frameSize;
        this.bufferSize = defaultBufferSize;
        this.timestampUs = defaultTimestampUs;
        this.flags = defaultFlags;
        this.isEndOfStream = defaultIsEndOfStream;
        this.isFading = defaultIsFading;
        this.intensity = defaultIntensity;
        this.effectPerf = effectPerf;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoFrame)) return false;
        VideoFrame that = (VideoFrame) other;

        if (this.index != that.index) return false;
        // ByteBuffer.equals compares remaining contents, so distinct buffers holding equal
        // remaining bytes count as equal, and moving a buffer's position can change the result.
        if (!Intrinsics.areEqual(this.imageBuffer, that.imageBuffer)) return false;
        if (!Intrinsics.areEqual(this.frameSize, that.frameSize)) return false;
        if (this.bufferSize != that.bufferSize) return false;
        if (this.timestampUs != that.timestampUs) return false;
        if (this.flags != that.flags) return false;
        if (this.isEndOfStream != that.isEndOfStream) return false;
        if (this.isFading != that.isFading) return false;
        // Boxing makes this Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        if (!Intrinsics.areEqual((Double) this.intensity, that.intensity)) return false;
        if (!Intrinsics.areEqual(this.effectPerf, that.effectPerf)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Accumulates fields in declaration order with a multiplier of 31; bufferSize and flags go
        // through HashUtil.hashCombine instead of the inline form.
        int result = Integer.hashCode(this.index) * 31;
        result = (this.imageBuffer.hashCode() + result) * 31;
        result = (this.frameSize.hashCode() + result) * 31;
        result = HashUtil.hashCombine(this.bufferSize, result, 31);
        result = (Long.hashCode(this.timestampUs) + result) * 31;
        result = HashUtil.hashCombine(this.flags, result, 31);
        int eos = this.isEndOfStream ? 1 : 0;
        // Adds 1 for true and 0 for false; the conditional leaves eos unchanged in both cases.
        result = (result + (eos != 0 ? 1 : eos)) * 31;
        int fading = this.isFading ? 1 : 0;
        result = (result + (fading == 0 ? fading : 1)) * 31;
        result = (Double.hashCode(this.intensity) + result) * 31;
        // The last field is added without a trailing multiply; a null effectPerf contributes 0.
        return result + (this.effectPerf == null ? 0 : this.effectPerf.hashCode());
    }

    @Override
    public String toString() {
        // Prints fields in declaration order; imageBuffer appears through ByteBuffer.toString,
        // which shows position, limit and capacity rather than contents.
        return new StringBuilder("VideoFrame(index=").append(this.index)
                .append(", imageBuffer=").append(this.imageBuffer)
                .append(", frameSize=").append(this.frameSize)
                .append(", bufferSize=").append(this.bufferSize)
                .append(", timestampUs=").append(this.timestampUs)
                .append(", flags=").append(this.flags)
                .append(", isEndOfStream=").append(this.isEndOfStream)
                .append(", isFading=").append(this.isFading)
                .append(", intensity=").append(this.intensity)
                .append(", effectPerf=").append(this.effectPerf).append(')').toString();
    }

    /**
     * Has no members; the constructor's marker argument is ignored.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
