package codec.events;

import android.media.MediaCodec;
import android.media.MediaFormat;

import async.CollectionUtils;

import iq.d0_2;
import iq.x_2;

/**
 * Turns MediaCodec's asynchronous callbacks into CodecEvent values pushed into events, one event
 * per callback.
 */
public final class CodecCallbackAdapter extends MediaCodec.Callback {
    public final x_2<CodecEvent> events;

    public CodecCallbackAdapter(x_2<? super CodecEvent> producer) {
        // The cast is sound because every value sent below is a CodecEvent subclass.
        this.events = (x_2<CodecEvent>) producer;
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        // The Error event goes out before k gets the exception, so consumers see the event first.
        CollectionUtils.sendBlocking(this.events, new CodecEvent.Error(mediaCodec, codecException));
        this.events.k(codecException);
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
        CollectionUtils.sendBlocking(this.events, new CodecEvent.InputBufferAvailable(mediaCodec, index));
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
        // The buffer event is sent before the end-of-stream check, so the final buffer is still
        // delivered.
        CollectionUtils.sendBlocking(this.events, new CodecEvent.OutputBufferAvailable(mediaCodec, index, bufferInfo));
        // End-of-stream flag closes the channel
        if ((bufferInfo.flags & 4) != 0) {
            d0_2.a_2.a(this.events, null, 1, null);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        CollectionUtils.sendBlocking(this.events, new CodecEvent.OutputFormatChanged(mediaCodec, mediaFormat));
    }
}
