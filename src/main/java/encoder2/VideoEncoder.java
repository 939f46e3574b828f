/*
 * Sets up an H.264 ("video/avc") MediaCodec encoder that takes input through a surface, and keeps
 * the muxer it was given. It also defines the result values an encode run reports. The constructor
 * creates the codec, registers the callback handler, configures the codec in encode mode and then
 * takes its input surface. Creation and configuration failures become CodecException subtypes that
 * carry the format. EncodeResult's nested subtypes are Progress, which carries a timestamp in
 * microseconds, and Failure, which carries no state.
 */
package encoder2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import kotlin.jvm.internal.Intrinsics;

import app.media.error.CodecException;

import java.util.Objects;

import app.logger.Logger2;

import muxer.Mp4Muxer;

import app.welsatix.transcoder.CodecCallbackHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoEncoder {
    public final CodecCallbackHandler callback;
    public final Mp4Muxer mp4Muxer;
    public final MediaCodec codec;
    /**
     * Set once in the constructor from createInputSurface(), which MediaCodec allows only after
     * configure() and before start().
     */
    public Surface inputSurface;

    public VideoEncoder(Mp4Muxer mp4Muxer, MediaFormat format)
            throws CodecException.ConfigurationException, CodecException.CreationException {
        this.mp4Muxer = mp4Muxer;
        // Built before the codec exists so it can be registered through setCallback below.
        this.callback = new CodecCallbackHandler(null, 1);
        MediaCodec codec;
        try {
            // Any exception from creation, such as the device having no encoder for this MIME
            // type, becomes a CreationException carrying the format.
            codec = MediaCodec.createEncoderByType("video/avc");
        } catch (Exception err) {
            throw new CodecException.CreationException(format, err);
        }
        // setCallback precedes configure() because MediaCodec's asynchronous mode needs the
        // callback set before configuring.
        codec.setCallback(this.callback);
        try {
            // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE; no output surface or crypto is passed,
            // since input arrives through the surface created next.
            codec.configure(format, null, null, 1);
        } catch (Exception err) {
            // Releases the already created codec before throwing, so a failed configure does not
            // leave the codec holding its resources.
            codec.release();
            throw new CodecException.ConfigurationException(format, err);
        }
        this.inputSurface = codec.createInputSurface();
        this.codec = codec;
    }

    public static final Logger2 defaultConfig;

    static {
        Logger2.Companion companion = Logger2.Companion;
        // Created once when the class loads; the logger field below is assigned this same
        // instance.
        defaultConfig = Logger2.Companion.createFromCaller(companion, null, 1);
        logger = defaultConfig;
    }

    /** The same logger under the name the encoder start code reads it by. */
    public static final Logger2 logger;

    public static abstract class EncodeResult<T> {
        public EncodeResult(DefaultConstructorMarker marker) {
        }

        public EncodeResult() {
        }

        public static final class Progress<T> extends EncodeResult<T> {
            public final long timeUs;

            public Progress(long timeUs) {
                super(null);
                this.timeUs = timeUs;
            }

            /**
             * Two Progress values are equal exactly when their timeUs match, e.g. Progress(1000)
             * equals another Progress(1000); hashCode uses the same field, so equal values hash
             * alike.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Progress)) {
                    return false;
                }
                Progress that = (Progress) other;
                return this.timeUs == that.timeUs;
            }

            @Override
            public int hashCode() {
                return Long.hashCode(this.timeUs);
            }

            @Override
            public String toString() {
                return "Progress(timeUs=" + this.timeUs + ')';
            }
        }

        /**
         * Carries no state: every Failure equals every other Failure, hashes to 0 and prints the
         * same fixed text.
         */
        public static final class Failure extends EncodeResult {
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Failure)) {
                    return false;
                }
                Failure that = (Failure) other;
                Objects.requireNonNull(that);
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return Intrinsics.areEqual((Object) null, (Object) null);
            }

            @Override
            public int hashCode() {
                return 0;
            }

            @Override
            public String toString() {
                return "Fail(message=null, throwable=null)";
            }
        }
    }
}
