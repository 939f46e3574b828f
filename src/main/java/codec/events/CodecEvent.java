/*
 * Models the four MediaCodec callback kinds as value classes with final fields, which
 * CodecCallbackAdapter creates and consumers tell apart by type. Each subclass compares every
 * field in equals and builds hashCode from the same fields, seeding with 31 times the codec's
 * hash. Two events carrying the same codec and arguments are therefore equal.
 */
package codec.events;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.effects.HashUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class CodecEvent {

    /**
     * Sent just before the adapter closes the channel with the same exception, so on failure it is
     * the last event a consumer receives.
     */
    public static final class Error extends CodecEvent {

        public final android.media.MediaCodec codec;

        public final android.media.MediaCodec.CodecException e;

        public Error(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
            super(null);
            this.codec = mediaCodec;
            this.e = codecException;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CodecEvent.Error)) {
                return false;
            }
            CodecEvent.Error error = (CodecEvent.Error) other;
            if (!Intrinsics.areEqual(this.codec, error.codec)) {
                return false;
            }
            return Intrinsics.areEqual(this.e, error.e);
        }

        @Override
        public int hashCode() {
            // Computed as 31 * codec.hashCode() + e.hashCode(), so both fields must be non-null
            // here, while equals accepts nulls through Intrinsics.areEqual.
            return this.e.hashCode() + (this.codec.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "Error(codec=" + this.codec + ", e=" + this.e + ')';
        }
    }

    public static final class InputBufferAvailable extends CodecEvent {

        public final android.media.MediaCodec codec;

        public final int index;

        public InputBufferAvailable(MediaCodec mediaCodec, int index) {
            super(null);
            this.codec = mediaCodec;
            this.index = index;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CodecEvent.InputBufferAvailable)) {
                return false;
            }
            CodecEvent.InputBufferAvailable bufferAvailable = (CodecEvent.InputBufferAvailable) other;
            if (!Intrinsics.areEqual(this.codec, bufferAvailable.codec)) {
                return false;
            }
            return this.index == bufferAvailable.index;
        }

        @Override
        public int hashCode() {
            // Example: a codec hash of 10 and index 3 give 31 * 10 + 3 = 313.
            return Integer.hashCode(this.index) + (this.codec.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "InputBufferAvailable(codec=" + this.codec + ", index=" + this.index + ')';
        }
    }

    /**
     * The adapter closes the channel right after sending an instance whose info carries the
     * end-of-stream flag (bit value 4).
     */
    public static final class OutputBufferAvailable extends CodecEvent {

        public final android.media.MediaCodec codec;

        public final int index;

        public final android.media.MediaCodec.BufferInfo info;

        public OutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
            super(null);
            this.codec = mediaCodec;
            this.index = index;
            this.info = bufferInfo;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CodecEvent.OutputBufferAvailable)) {
                return false;
            }
            CodecEvent.OutputBufferAvailable bufferAvailable = (CodecEvent.OutputBufferAvailable) other;
            if (!Intrinsics.areEqual(this.codec, bufferAvailable.codec)) {
                return false;
            }
            if (this.index != bufferAvailable.index) {
                return false;
            }
            // MediaCodec.BufferInfo does not override equals, so two events match here only when
            // they share one BufferInfo instance.
            return Intrinsics.areEqual(this.info, bufferAvailable.info);
        }

        @Override
        public int hashCode() {
            // Adds info.hashCode() to HashUtil.hashCombine of the index and 31 times the codec's
            // hash, with 31 as the last argument.
            return this.info.hashCode() + HashUtil.hashCombine(this.index, this.codec.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            return "OutputBufferAvailable(codec=" + this.codec + ", index=" + this.index + ", info=" + this.info + ')';
        }
    }

    public static final class OutputFormatChanged extends CodecEvent {

        public final android.media.MediaCodec codec;

        public final android.media.MediaFormat format;

        public OutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            super(null);
            this.codec = mediaCodec;
            this.format = mediaFormat;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CodecEvent.OutputFormatChanged)) {
                return false;
            }
            CodecEvent.OutputFormatChanged outputFormatChanged = (CodecEvent.OutputFormatChanged) other;
            if (!Intrinsics.areEqual(this.codec, outputFormatChanged.codec)) {
                return false;
            }
            return Intrinsics.areEqual(this.format, outputFormatChanged.format);
        }

        @Override
        public int hashCode() {
            return this.format.hashCode() + (this.codec.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "OutputFormatChanged(codec=" + this.codec + ", format=" + this.format + ')';
        }
    }

    /**
     * Used by every subclass through super(null); the marker argument is ignored and the call
     * delegates to the no-arg constructor.
     */
    public CodecEvent(DefaultConstructorMarker marker) {
        this();
    }

    public CodecEvent() {
    }
}
