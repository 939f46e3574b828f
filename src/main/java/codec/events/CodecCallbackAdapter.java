/*
 * Turns MediaCodec's asynchronous callbacks into CodecEvent values sent into a coroutine producer
 * channel. Each callback wraps its arguments in the matching event and sends it with
 * trySendBlocking, which blocks the codec's callback thread while the channel is full. The channel
 * is closed with the exception on error, or normally after an output buffer flagged as
 * end-of-stream. In both cases the event is sent first, so the consumer still receives it.
 */
package codec.events;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlinx.coroutines.channels.ChannelsKt;

import kotlinx.coroutines.channels.ProducerScope;

public final class CodecCallbackAdapter extends MediaCodec.Callback {
    public final ProducerScope<CodecEvent> events;

    public CodecCallbackAdapter(ProducerScope<? super CodecEvent> producer) {
        this.events = (ProducerScope<CodecEvent>) producer;
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        ChannelsKt.trySendBlocking(this.events, new CodecEvent.Error(mediaCodec, codecException));
        this.events.close(codecException);
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
        ChannelsKt.trySendBlocking(this.events, new CodecEvent.InputBufferAvailable(mediaCodec, index));
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
        ChannelsKt.trySendBlocking(this.events, new CodecEvent.OutputBufferAvailable(mediaCodec, index, bufferInfo));
        // End-of-stream flag closes the channel
        if ((bufferInfo.flags & 4) != 0) {
            this.events.close(null);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        ChannelsKt.trySendBlocking(this.events, new CodecEvent.OutputFormatChanged(mediaCodec, mediaFormat));
    }
}
