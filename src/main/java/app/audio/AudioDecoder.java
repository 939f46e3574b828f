/*
 * Builds an Android MediaCodec decoder for the track a MediaSource describes. It picks the decoder
 * by the mime type in the source's MediaFormat and configures it with no surface, crypto or flags;
 * the codec is not started here. A single-thread executor, wrapped as a coroutine dispatcher, is
 * created alongside it for decoder work.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.effects.NamedThreadFactory;
import app.gl2.MediaSource;
import app.logger.Logger2;

import codec.events2.CodecCallback;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.io.IOException;
import java.util.concurrent.Executors;
import app.gl2.Dimensioned;

public final class AudioDecoder {

    public final MediaSource source;

    public final CodecCallback callback;

    public final ExecutorCoroutineDispatcher dispatcher;

    public MediaCodec codec;

    public static final Logger2 scope = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public AudioDecoder(MediaSource source) {
        this.source = source;
        this.callback = new CodecCallback();
        this.dispatcher = ExecutorsKt.from(
            Executors.newSingleThreadExecutor(new NamedThreadFactory("Audio-decoder-worker", null))
        );
        MediaFormat audioStreamConfig = source.getMediaFormat();
        String mimeType = audioStreamConfig.getString("mime");
        if (mimeType != null) {
            MediaCodec decoder;
            try {
                decoder = MediaCodec.createDecoderByType(mimeType);
            } catch (IOException e) {
                // the constructor declares no checked exceptions, so the failure is rethrown as is
                throw sneakyThrow(e);
            }
            // setCallback comes before configure because MediaCodec runs in asynchronous mode only
            // when the callback is set first.
            decoder.setCallback(callback);
            decoder.configure(audioStreamConfig, null, null, 0);
            this.codec = decoder;
        } else {
            throw new IllegalStateException("Unable to init decoder: mimetype is null");
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable leaves unwrapped. T is
     * inferred as RuntimeException at the call site, and the return type exists only so callers
     * can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
