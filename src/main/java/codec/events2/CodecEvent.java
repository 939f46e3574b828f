/*
 * Immutable event values, one class per callback of MediaCodec.Callback, each holding the codec
 * that raised it plus that callback's arguments. CodecCallback builds one of these per callback
 * and pushes it into its producer channel, so a consumer can handle codec activity as a stream of
 * values rather than through callbacks. Each class compares, hashes and prints itself by field
 * values, in the style of a Kotlin data class.
 */
package codec.events2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents all events that will be published due to the state changes that occured in the codec.
 *
 * This maps directly to the overriden methods within [MediaCodec.Callback].
 */
public abstract class CodecEvent {
    /**
     * The base class holds no state; every field lives in the nested event classes.
     */
    public CodecEvent() {
    }

    /**
     * CodecCallback sends this event first and then closes the channel with the same exception, so
     * it is the last error a consumer sees.
     */
    public static final class Error extends CodecEvent {
        public final MediaCodec codec;
        public final MediaCodec.CodecException error;

        public Error(MediaCodec codec, MediaCodec.CodecException error) {
            super();
            this.codec = codec;
            this.error = error;
        }

        /**
         * The checks run from cheapest to dearest: identity first, then the exact event type, then
         * the fields in declared order. Intrinsics.areEqual treats two nulls as equal, so equality
         * tolerates null fields.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CodecEvent.Error)) {
                return false;
            } else {
                CodecEvent.Error that = (CodecEvent.Error) other;
                if (!Intrinsics.areEqual(this.codec, that.codec)) {
                    return false;
                } else {
                    return (Intrinsics.areEqual(this.error, that.error));
                }
            }
        }

        /**
         * The hash reads both fields directly, so unlike equals it needs both to be non-null. For
         * example, a codec hash of 10 and an error hash of 5 give 10 * 31 + 5 = 315.
         */
        @Override
        public int hashCode() {
            int result = this.codec.hashCode();
            result = result * 31;
            result = result + this.error.hashCode();
            return result;
        }

        /**
         * The exception is printed under the label "e=" rather than under the field name.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Error(codec=");
            sb.append(this.codec);
            sb.append(", e=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * The callback raises this event when the codec's output format changes. CodecCallback drops
     * it once the channel is closed for sending.
     */
    public static final class OutputFormatChanged extends CodecEvent {
        public final MediaCodec codec;
        public final MediaFormat format;

        public OutputFormatChanged(MediaCodec codec, MediaFormat format) {
            super();
            this.codec = codec;
            this.format = format;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CodecEvent.OutputFormatChanged)) {
                return false;
            } else {
                CodecEvent.OutputFormatChanged that = (CodecEvent.OutputFormatChanged) other;
                if (!Intrinsics.areEqual(this.codec, that.codec)) {
                    return false;
                } else {
                    return (Intrinsics.areEqual(this.format, that.format));
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.codec.hashCode();
            result = result * 31;
            result = result + this.format.hashCode();
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("OutputFormatChanged(codec=");
            sb.append(this.codec);
            sb.append(", format=");
            sb.append(this.format);
            sb.append(')');
            return sb.toString();
        }
    }


    /**
     * Here index names an output buffer held by the codec, and info is the BufferInfo object the
     * callback received, kept by reference. CodecCallback closes the channel after sending an
     * event whose flags mark end of stream.
     */
    public static final class OutputBufferAvailable extends CodecEvent {
        public final MediaCodec codec;
        public final int index;
        public final MediaCodec.BufferInfo info;

        public OutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            super();
            this.codec = codec;
            this.index = index;
            this.info = info;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CodecEvent.OutputBufferAvailable)) {
                return false;
            } else {
                CodecEvent.OutputBufferAvailable that = (CodecEvent.OutputBufferAvailable) other;
                if (!Intrinsics.areEqual(this.codec, that.codec)) {
                    return false;
                } else if (this.index != that.index) {
                    return false;
                } else {
                    return (Intrinsics.areEqual(this.info, that.info));
                }
            }
        }

        /**
         * The fields fold in declared order. A codec hash of 2, an index of 3 and an info hash of
         * 4 give ((2 * 31) + 3) * 31 + 4 = 2019.
         */
        @Override
        public int hashCode() {
            int result = this.codec.hashCode();
            result = result * 31 + this.index;
            result = result * 31 + this.info.hashCode();
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("OutputBufferAvailable(codec=");
            sb.append(this.codec);
            sb.append(", index=");
            sb.append(this.index);
            sb.append(", info=");
            sb.append(this.info);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * This event carries only the index of a free input buffer, which the consumer fills and
     * queues back to the same codec.
     */
    public static final class InputBufferAvailable extends CodecEvent {
        public final MediaCodec codec;
        public final int index;

        public InputBufferAvailable(MediaCodec codec, int index) {
            super();
            this.codec = codec;
            this.index = index;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CodecEvent.InputBufferAvailable)) {
                return false;
            } else {
                CodecEvent.InputBufferAvailable that = (CodecEvent.InputBufferAvailable) other;
                if (!Intrinsics.areEqual(this.codec, that.codec)) {
                    return false;
                } else {
                    return this.index == that.index;
                }
            }
        }

        @Override
        public int hashCode() {
            // A codec hash of 2 and an index of 5 give 2 * 31 + 5 = 67.
            int result = this.codec.hashCode();
            result = result * 31 + this.index;
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("InputBufferAvailable(codec=");
            sb.append(this.codec);
            sb.append(", index=");
            sb.append(this.index);
            sb.append(')');
            return sb.toString();
        }
    }
}
