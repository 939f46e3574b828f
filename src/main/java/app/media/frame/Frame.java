/*
 * Holds one picture buffer together with its place in the stream (index, timestamp, flags) and
 * compositing data (rotation, end-of-stream, fading, opacity, label). A shared EMPTY instance
 * wraps a 1x1 bitmap and serves as a sentinel, which FrameFactory returns for the empty video
 * frame. Equality and hashing cover every field, so two frames match only if all of them match.
 * Because timestampUs and flags are mutable, changing them alters the hash of a frame already held
 * in a hash-based collection.
 */
package app.media.frame;

import android.graphics.Bitmap;

import app.effects.HashUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A wrapper for a {@link image.Frame} object holding the relevant data and timestamp information.
 */
public final class Frame {

    static public final FrameCompanion companion = new FrameCompanion(null);

    public static final Frame EMPTY;

    static {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        // 256 is 0x100, which sets none of the 0x20, 0x40 or 0x80 bits, so endOfStream stays true,
        // fading stays false and opacity stays 1.0 as passed.
        EMPTY = new Frame(0, image.Frame.Companion.fromBitmap(bitmap), 0, 0L, 0, true, false, 1.0, null, 256);
    }

    static public final class FrameCompanion {
        public FrameCompanion(DefaultConstructorMarker marker) {}
    }

    public final int index;
    public final image.Frame buffer;
    public final int rotation;
    /**
     * timestampUs and flags are the only non-final fields, so they can be reassigned after
     * construction; both still feed equals and hashCode.
     */
    public long timestampUs;
    public int flags;
    public final boolean endOfStream;
    public final boolean fading;
    public final double opacity;

    public final String label;

    public Frame(int index, image.Frame buffer, int rotation,
                 long timestampUs, int flags, boolean endOfStream, boolean fading, double opacity, String label) {
        this.index = index;
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampUs = timestampUs;
        this.flags = flags;
        this.endOfStream = endOfStream;
        this.fading = fading;
        this.opacity = opacity;
        this.label = label;
    }

    /** No label. */
    public Frame(int index, image.Frame buffer, int rotation, long timestampUs, int flags,
                 boolean endOfStream, boolean fading, double opacity) {
        this(index, buffer, rotation, timestampUs, flags, endOfStream, fading, opacity, null);
    }

    // Bits of defaults replace endOfStream, fading and opacity with their defaults; the label is always null.
    public Frame(int index, image.Frame buffer, int rotation, long timestampUs, int flags,
                 boolean endOfStream, boolean fading, double opacity, String label, int defaults) {
        // With defaults 0xA0, for example, bits 0x80 and 0x20 are set: endOfStream becomes false
        // and opacity 1.0, while fading keeps the passed value.
        this(index, buffer, rotation, timestampUs, flags, (defaults & 0x20) != 0 ? false : endOfStream,
                (defaults & 0x40) != 0 ? false : fading, (defaults & 0x80) != 0 ? 1.0 : opacity, null);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Frame)) {
            return false;
        }
        final Frame that = (Frame)other;
        if (this.index != that.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buffer, that.buffer)) {
            return false;
        }
        if (this.rotation != that.rotation) {
            return false;
        }
        if (this.timestampUs != that.timestampUs) {
            return false;
        }
        if (this.flags != that.flags) {
            return false;
        }
        if (this.endOfStream != that.endOfStream) {
            return false;
        }
        if (this.fading != that.fading) {
            return false;
        }
        // Boxing to Double makes this compare with Double.equals, which treats NaN as equal to NaN
        // and 0.0 as different from -0.0, matching Double.hashCode below.
        if (!Intrinsics.areEqual((Double) this.opacity, that.opacity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, that.label)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals compares them, each followed by a
        // multiply by 31; the label is added last without a multiply, and a null label counts as
        // 0.
        int result = Integer.hashCode(index) * 31;
        result = (buffer.hashCode() + result) * 31;
        result = HashUtil.hashCombine(rotation, result, 31);
        result = (Long.hashCode(timestampUs) + result) * 31;
        result = HashUtil.hashCombine(flags, result, 31);
        result = (result + (endOfStream ? 1 : 0)) * 31;
        result = (result + (fading ? 1 : 0)) * 31;
        result = (Double.hashCode(opacity) + result) * 31;
        result = result + (label == null ? 0 : label.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The string leaves out buffer, rotation, opacity and label, so two unequal frames can
        // print the same text.
        return "{index=" + index + " timestampUs=" + timestampUs + " flags=" + flags +
                " isEndOfStream=" + endOfStream + " isFading=" + fading + '}';
    }
}
