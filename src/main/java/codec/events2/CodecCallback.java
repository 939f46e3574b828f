package codec.events2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ChannelsKt;

import app.logger.Logger2;


/**
 * Forwards the {@link MediaCodec.Callback} invocations as {@link CodecEvent}s into a channel.
 */
public final class CodecCallback extends MediaCodec.Callback {

    public ProducerScope<? super CodecEvent> channel;

    static {
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        // Once isClosedForSend() reports true, error and format events are dropped, while buffer events are
        // still sent.
        if (channel.isClosedForSend()) {
            return;
        }
        // The error event is sent before the exception is passed to channel.close.
        ChannelsKt.trySendBlocking(channel, new CodecEvent.Error(mediaCodec, codecException));
        channel.close(codecException);
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int idx) {
        ChannelsKt.trySendBlocking(channel, new CodecEvent.InputBufferAvailable(codec, idx));
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int idx, MediaCodec.BufferInfo info) {
        // The final buffer is sent before the end-of-stream check, so it still reaches the
        // channel. Flag 4 is MediaCodec.BUFFER_FLAG_END_OF_STREAM.
        ChannelsKt.trySendBlocking(channel, new CodecEvent.OutputBufferAvailable(codec, idx, info));
        // end of stream closes the channel
        if (((info.flags & 4) != 0)) {
            channel.close(null);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        if (channel.isClosedForSend()) {
            return;
        }
        ChannelsKt.trySendBlocking(channel, new CodecEvent.OutputFormatChanged(codec, format));
    }

}
