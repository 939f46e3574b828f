/*
 * Defines the events a codec callback handler emits, one final subclass per callback kind, each
 * carrying the codec that raised it plus that callback's arguments. Every subclass behaves as a
 * value: equals compares all its own fields, hashCode folds them with multiplier 31, and toString
 * prints the class name and fields in declaration order. Consumers tell events apart by checking
 * which subclass they hold.
 */
package app.welsatix.transcoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.effects.HashUtil;

import kotlin.jvm.internal.Intrinsics;


public abstract class CodecEvent {

  /**
   * Subclasses call this form with null; the marker argument is not read.
   */
  public CodecEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

  public CodecEvent() {}

  /**
   * Carries a codec failure; the handler closes its channel right after sending it, so nothing
   * follows it on that channel.
   */
  public static final class Error extends CodecEvent {
    public final MediaCodec codec;
    public final MediaCodec.CodecException e;

    public Error(MediaCodec codec, MediaCodec.CodecException e) {
      super(null);
      this.codec = codec;
      this.e = e;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CodecEvent.Error)) {
        return false;
      }
      CodecEvent.Error other = (CodecEvent.Error) o;
      if (!Intrinsics.areEqual(codec, other.codec)) {
        return false;
      }
      if (!Intrinsics.areEqual(e, other.e)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Gives 31 * codec.hashCode() + e.hashCode(), so codec hash 2 and e hash 5 give 67. Unlike
      // equals, it throws NullPointerException if either field is null.
      int hash = codec.hashCode() * 31;
      return e.hashCode() + hash;
    }

    @Override
    public String toString() {
      return new StringBuilder("Error(codec=").append(codec).append(", e=").append(e).append(')')
          .toString();
    }
  }

  public static final class InputBufferAvailable extends CodecEvent {
    public final MediaCodec codec;
    /**
     * Buffer index the consumer passes back to the codec when filling and queueing that input
     * buffer.
     */
    public final int index;

    public InputBufferAvailable(MediaCodec codec, int index) {
      super(null);
      this.codec = codec;
      this.index = index;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CodecEvent.InputBufferAvailable)) {
        return false;
      }
      CodecEvent.InputBufferAvailable other = (CodecEvent.InputBufferAvailable) o;
      if (!Intrinsics.areEqual(codec, other.codec)) {
        return false;
      }
      return index == other.index;
    }

    @Override
    public int hashCode() {
      int hash = codec.hashCode() * 31;
      // Integer.hashCode(index) is the index itself, so codec hash 2 and index 3 give 65.
      return Integer.hashCode(index) + hash;
    }

    @Override
    public String toString() {
      return new StringBuilder("InputBufferAvailable(codec=").append(codec).append(", index=")
          .append(index).append(')').toString();
    }
  }

  public static final class OutputBufferAvailable extends CodecEvent {
    public final MediaCodec codec;
    public final int index;
    /**
     * Offset, size, presentation time and flags of the output buffer, stored by reference as
     * received from the callback.
     */
    public final MediaCodec.BufferInfo info;
    /** The name the decoder sinks read info by. */
    public final MediaCodec.BufferInfo bufferInfo;

    public OutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
      super(null);
      this.codec = codec;
      this.index = index;
      this.info = info;
      // bufferInfo is the same object as info, so equals, hashCode and toString read only info.
      this.bufferInfo = info;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CodecEvent.OutputBufferAvailable)) {
        return false;
      }
      CodecEvent.OutputBufferAvailable other = (CodecEvent.OutputBufferAvailable) o;
      if (!Intrinsics.areEqual(codec, other.codec)) {
        return false;
      }
      if (index != other.index) {
        return false;
      }
      // BufferInfo is compared with areEqual, so that class's own equals decides whether two
      // events match.
      if (!Intrinsics.areEqual(info, other.info)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = codec.hashCode() * 31;
      // The index is folded in through HashUtil.hashCombine, then the hash of info is added.
      int combined = HashUtil.hashCombine(index, hash, 31);
      return info.hashCode() + combined;
    }

    @Override
    public String toString() {
      return new StringBuilder("OutputBufferAvailable(codec=").append(codec).append(", index=")
          .append(index).append(", info=").append(info).append(')').toString();
    }
  }

  /**
   * Carries the MediaFormat the codec reports for its output.
   */
  public static final class OutputFormatChanged extends CodecEvent {
    public final MediaCodec codec;
    public final MediaFormat format;

    public OutputFormatChanged(MediaCodec codec, MediaFormat format) {
      super(null);
      this.codec = codec;
      this.format = format;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CodecEvent.OutputFormatChanged)) {
        return false;
      }
      CodecEvent.OutputFormatChanged other = (CodecEvent.OutputFormatChanged) o;
      if (!Intrinsics.areEqual(codec, other.codec)) {
        return false;
      }
      if (!Intrinsics.areEqual(format, other.format)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = codec.hashCode() * 31;
      return format.hashCode() + hash;
    }

    @Override
    public String toString() {
      return new StringBuilder("OutputFormatChanged(codec=").append(codec).append(", format=")
          .append(format).append(')').toString();
    }
  }

  /**
   * Same fields as OutputBufferAvailable, sent in its place when an end-of-stream buffer arrives
   * while the handler's cancelled flag is set; it has no bufferInfo alias.
   */
  public static final class ExtractorChanged extends CodecEvent {
    public final MediaCodec codec;
    public final int index;
    public final MediaCodec.BufferInfo info;

    public ExtractorChanged(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
      super(null);
      this.codec = codec;
      this.index = index;
      this.info = info;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CodecEvent.ExtractorChanged)) {
        return false;
      }
      CodecEvent.ExtractorChanged other = (CodecEvent.ExtractorChanged) o;
      if (!Intrinsics.areEqual(codec, other.codec)) {
        return false;
      }
      if (index != other.index) {
        return false;
      }
      if (!Intrinsics.areEqual(info, other.info)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = codec.hashCode() * 31;
      int combined = HashUtil.hashCombine(index, hash, 31);
      // Hashes exactly as OutputBufferAvailable does, so events of both kinds with equal fields
      // share a hash while equals still tells them apart by type.
      return info.hashCode() + combined;
    }

    @Override
    public String toString() {
      return new StringBuilder("ExtractorChanged(codec=").append(codec).append(", index=")
          .append(index).append(", info=").append(info).append(')').toString();
    }
  }
}
