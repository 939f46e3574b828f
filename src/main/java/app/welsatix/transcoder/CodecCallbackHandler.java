/*
 * Turns asynchronous MediaCodec callbacks into CodecEvent values pushed into a coroutine producer
 * channel, so one consumer can handle input, output, format and error events in order from a
 * single stream. Each callback sends with trySendBlocking, which blocks the codec's callback
 * thread until the channel accepts the event. The channel is closed with the exception as cause on
 * error. It is closed normally when an output buffer carries end of stream, unless the shared
 * cancelled flag is set.
 */
package app.welsatix.transcoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ChannelsKt;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;


import app.logger.Logger2;

public final class CodecCallbackHandler extends MediaCodec.Callback {
  /**
   * Must be assigned before the first callback arrives, since no constructor sets it and every
   * callback sends to it and may close it.
   */
  public ProducerScope<? super CodecEvent> channel;
  public final AtomicBoolean cancelled;

  // Default-arguments constructor: both arguments are ignored and no flag is used.
  public CodecCallbackHandler(AtomicBoolean cancelled, int mask) {
    this.cancelled = null;
  }

  public CodecCallbackHandler(AtomicBoolean cancelled) {
    this.cancelled = cancelled;
  }

  @Override
  public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    // The error event is queued before the close, so the consumer receives it ahead of the closing
    // cause.
    ChannelsKt.trySendBlocking(channel, new CodecEvent.Error(codec, e));
    channel.close(e);
  }

  @Override
  public void onInputBufferAvailable(MediaCodec codec, int index) {
    Objects.requireNonNull(logger);
    Logger2.Companion companion = Logger2.Companion;
    int logLevel = Logger2.logLevel;
    ChannelsKt.trySendBlocking(channel, new CodecEvent.InputBufferAvailable(codec, index));
  }

  @Override
  public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
    // End of stream while the flag is set is reported as ExtractorChanged and keeps the channel open.
    if (cancelled != null && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && cancelled.get()) {
      Objects.requireNonNull(logger);
      Logger2.Companion companion = Logger2.Companion;
      int logLevel = Logger2.logLevel;
      ChannelsKt.trySendBlocking(channel, new CodecEvent.ExtractorChanged(codec, index, info));
    } else {
      ChannelsKt.trySendBlocking(channel, new CodecEvent.OutputBufferAvailable(codec, index, info));
      // Closing only after the send lets the end-of-stream buffer reach the consumer; a normal
      // close then ends iteration once the queued events are drained.
      if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        channel.close(null);
      }
    }
  }

  @Override
  public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    ChannelsKt.trySendBlocking(channel, new CodecEvent.OutputFormatChanged(codec, format));
  }

  public static final Logger2 logger = Logger2.Companion.create(Logger2.Companion, null, 1);
}
