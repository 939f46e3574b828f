/*
 * Forwards each MediaCodec callback as a CodecEvent into a coroutine channel. It closes the
 * channel normally at end of stream, or with the codec exception on error.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlinx.coroutines.channels.ProducerScope;

import kotlinx.coroutines.channels.ChannelsKt;

/** A simple class wrapping a [MediaCodec.Callback] implementation sending the output to a channel. */
public final class CodecCallback extends MediaCodec.Callback {

  public CodecCallback(ProducerScope<? super CodecEvent> sink) {
    super();
    // The unchecked cast from the wildcard type lets the callback send any CodecEvent.
    this.sink = (ProducerScope<CodecEvent>) sink;
  }

  public final ProducerScope<CodecEvent> sink;

  @Override
  public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    // The Error event is sent before closing, so a collector sees it before the channel fails with
    // that exception.
    ChannelsKt.trySendBlocking(sink, new CodecEvent.Error(codec, e));
    sink.close(e);
  }

  @Override
  public void onInputBufferAvailable(MediaCodec codec, int index) {
    ChannelsKt.trySendBlocking(sink, new CodecEvent.InputBufferAvailable(codec, index));
  }

  @Override
  public void onOutputBufferAvailable(
      MediaCodec codec,
      int index,
      MediaCodec.BufferInfo info
  ) {
    // trySendBlocking holds the codec's callback thread while the channel is full.
    ChannelsKt.trySendBlocking(sink, new CodecEvent.OutputBufferAvailable(codec, index, info));
    // Close the channel once the end of stream has been reached.
    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      sink.close(null);
    }
  }

  @Override
  public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    ChannelsKt.trySendBlocking(sink, new CodecEvent.OutputFormatChanged(codec, format));
  }
}
