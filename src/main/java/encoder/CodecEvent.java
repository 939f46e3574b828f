/*
 * Turns the four MediaCodec callbacks into immutable values so they can travel through a channel
 * from CodecCallback to a consumer. Each kind keeps the codec that raised it next to the
 * callback's arguments. equals, hashCode and toString work field by field with a multiplier of 31.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

/** A raw codec event, emitted from the media codec callback. */
public abstract class CodecEvent {

  /** A codec error. */
  public static final class Error extends CodecEvent {
    public Error(MediaCodec codec, MediaCodec.CodecException e) {
      super();
      this.codec = codec;
      this.exception = e;
    }

    public final MediaCodec codec;
    /**
     * Throwable does not override equals, so two Error events are equal only when they hold the
     * same exception object.
     */
    public final MediaCodec.CodecException exception;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof CodecEvent.Error)) return false;
      CodecEvent.Error error = (CodecEvent.Error) o;
      if (!Intrinsics.areEqual(codec, error.codec)) return false;
      if (!Intrinsics.areEqual(exception, error.exception)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Dereferences codec and exception, so both must be non-null for hashing.
      int result = codec.hashCode();
      result = 31 * result + exception.hashCode();
      return result;
    }

    @Override
    public String toString() {
      // The exception prints under the label e, not exception.
      return "Error(codec=" + codec + ", e=" + exception + ')';
    }
  }

  /** An available input buffer. */
  public static final class InputBufferAvailable extends CodecEvent {
    public InputBufferAvailable(MediaCodec codec, int index) {
      super();
      this.codec = codec;
      this.index = index;
    }

    public final MediaCodec codec;
    /**
     * The index of a free input buffer; it only means something for the codec stored beside it.
     */
    public final int index;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof CodecEvent.InputBufferAvailable)) return false;
      CodecEvent.InputBufferAvailable that = (CodecEvent.InputBufferAvailable) o;
      if (!Intrinsics.areEqual(codec, that.codec)) return false;
      if (index != that.index) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = codec.hashCode();
      // Integer.hashCode(index) is the index itself, so for index 3 the result is 31 *
      // codec.hashCode() + 3.
      result = 31 * result + Integer.hashCode(index);
      return result;
    }

    @Override
    public String toString() {
      return "InputBufferAvailable(codec=" + codec + ", index=" + index + ')';
    }
  }

  /** An available output buffer. */
  public static final class OutputBufferAvailable extends CodecEvent {
    public OutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
      super();
      this.codec = codec;
      this.index = index;
      this.info = info;
    }

    public final MediaCodec codec;
    /**
     * The index of a filled output buffer. Its flags in info may include
     * BUFFER_FLAG_END_OF_STREAM, which CodecCallback uses to close the channel.
     */
    public final int index;
    public final MediaCodec.BufferInfo info;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof CodecEvent.OutputBufferAvailable)) return false;
      CodecEvent.OutputBufferAvailable that = (CodecEvent.OutputBufferAvailable) o;
      if (!Intrinsics.areEqual(codec, that.codec)) return false;
      if (index != that.index) return false;
      // BufferInfo is compared through Intrinsics.areEqual, so events built from the same info
      // object always match here.
      if (!Intrinsics.areEqual(info, that.info)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = codec.hashCode();
      result = 31 * result + Integer.hashCode(index);
      // Like codec, info is dereferenced, so a null BufferInfo cannot be hashed.
      result = 31 * result + info.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "OutputBufferAvailable(codec=" + codec + ", index=" + index + ", info=" + info + ')';
    }
  }

  /** The output format has changed. */
  public static final class OutputFormatChanged extends CodecEvent {
    public OutputFormatChanged(MediaCodec codec, MediaFormat format) {
      super();
      this.codec = codec;
      this.format = format;
    }

    public final MediaCodec codec;
    public final MediaFormat format;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof CodecEvent.OutputFormatChanged)) return false;
      CodecEvent.OutputFormatChanged that = (CodecEvent.OutputFormatChanged) o;
      if (!Intrinsics.areEqual(codec, that.codec)) return false;
      if (!Intrinsics.areEqual(format, that.format)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = codec.hashCode();
      result = 31 * result + format.hashCode();
      // Follows the same scheme as the other kinds, here giving 31 * codec.hashCode() +
      // format.hashCode().
      return result;
    }

    @Override
    public String toString() {
      return "OutputFormatChanged(codec=" + codec + ", format=" + format + ')';
    }
  }

}
