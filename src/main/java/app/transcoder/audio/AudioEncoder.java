/*
 * Builds an encoder output format from a MediaSource's track format and creates a MediaCodec
 * encoder for it. The constructor copies a fixed set of keys one at a time into a fresh
 * MediaFormat. Each copy sits in its own try block, so a missing key does not stop the rest from
 * being copied. If the copied format has a mime type, an encoder of that type is created, given
 * the CodecCallback, configured and stored in codec; otherwise codec stays null. workerThread and
 * dispatcher refer to one single named worker thread.
 */
package app.transcoder.audio;


import android.media.MediaCodec;
import android.media.MediaFormat;

import app.gl2.MediaSource;
import app.logger.Logger2;

import codec.events2.CodecCallback;
import codec.events2.TranscodeProgressListener;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

import java.io.IOException;
import java.util.Objects;

import muxer.Mp4Muxer;
import app.gl2.Dimensioned;

public final class AudioEncoder {
    public static final Logger2 DEBUG_FLAG = Logger2.Companion.createFromCaller(Logger2.Companion, null,1);
    /** The same logger under the name the encoder's coroutines read it by. */
    public static final Logger2 logger = DEBUG_FLAG;
    public final Mp4Muxer muxer;
    public final TranscodeProgressListener progressListener;
    public final CodecCallback callback;
    public final ExecutorCoroutineDispatcher workerThread;
    /** The worker thread under the name the audio transcoder runs the encoder on. */
    public final ExecutorCoroutineDispatcher dispatcher;
    public MediaCodec codec;

    public AudioEncoder(MediaSource queue,
                        Mp4Muxer muxer,
                        TranscodeProgressListener progressListener) {
        super();
        this.muxer = muxer;
        this.progressListener = progressListener;
        this.callback = new CodecCallback();
        // Each AudioEncoder creates its own single-thread dispatcher, so encoders built one after
        // another do not share a thread.
        this.workerThread = ThreadPoolDispatcherKt.newSingleThreadContext("Audio-encoder-worker");
        this.dispatcher = this.workerThread;
        MediaFormat fmt = queue.getTrackFormat();
        MediaFormat format = new MediaFormat();
        this.copyIntField(fmt, format, "sample-rate");
        this.copyIntField(fmt, format, "track-id");

        try {
            // getLong throws NullPointerException when durationUs is absent, and that leaves the
            // key out of format.
            format.setLong("durationUs", fmt.getLong("durationUs"));
        } catch (NullPointerException e) {
            Objects.requireNonNull(DEBUG_FLAG);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }

        try {
            format.setString("mime", fmt.getString("mime"));
        } catch (NullPointerException e) {
            Objects.requireNonNull(DEBUG_FLAG);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }

        this.copyIntField(fmt, format, "profile");
        this.copyIntField(fmt, format, "channel-count");
        this.copyIntField(fmt, format, "bitrate");

        try {
            format.setString("language", fmt.getString("language"));
        } catch (NullPointerException e) {
            Objects.requireNonNull(DEBUG_FLAG);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }

        this.copyIntField(fmt, format, "aac-profile");
        this.copyIntField(fmt, format, "max-input-size");
        // Read back from the new format, so a source without a mime type gives null here and no
        // encoder is created.
        String mime = format.getString("mime");
        if (mime != null) {
            Objects.requireNonNull(DEBUG_FLAG);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
            MediaCodec encoder;
            try {
                encoder = MediaCodec.createEncoderByType(mime);
            } catch (IOException e) {
                throw rethrow(e);
            }
            CodecCallback callback = this.callback;
            // The callback is set before configure, as MediaCodec requires for asynchronous mode.
            encoder.setCallback(callback);
            // No output surface and no crypto; flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE, so the
            // codec is configured as an encoder.
            encoder.configure(format, null, null, 1);
            this.codec = encoder;
        }

    }

    /**
     * MediaFormat.getInteger throws NullPointerException for an absent key, so a missing key is
     * skipped and the target gets no entry for it.
     */
    public final void copyIntField(MediaFormat from, MediaFormat to, String key) {
        try {
            to.setInteger(key, from.getInteger(key));
        } catch (NullPointerException e) {
            Objects.requireNonNull(DEBUG_FLAG);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }

    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original IOException propagates unchanged
        // with no throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
