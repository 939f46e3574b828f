/*
 * Defines the codec failures of the media pipeline as one abstract exception with five concrete
 * kinds. Each kind passes a fixed description to the base constructor. The creation and
 * configuration kinds also put the MediaFormat into that text and keep it in a field. toString
 * joins the inherited text and the description.
 */
package app.media.error;

import android.media.MediaFormat;

/**
 * A codec that could not be created or configured for a format, failed while decoding or muxing,
 * or was given a format without a mime type.
 */
public abstract class CodecException extends MediaTransformException {

    /**
     * Set once by a subclass constructor and never changed; toString prints it on its own line.
     */
    public final String description;

    public CodecException(String description, Throwable cause) {
        super(cause);
        this.description = description;
    }

    @Override
    public String toString() {
        // For a DecoderException, this is the inherited string, a newline, then "Decoding failed".
        return super.toString() + "\n" + description;
    }

    public static final class CreationException extends CodecException {
        public final MediaFormat format;

        public CreationException(MediaFormat format, Throwable cause) {
            // The format is joined through its toString, so the description shows the format's
            // keys and values as printed.
            super("Failed to create a codec for " + format, cause);
            this.format = format;
        }
    }

    public static final class ConfigurationException extends CodecException {
        public final MediaFormat format;

        public ConfigurationException(MediaFormat format, Throwable cause) {
            super("Failed to configure a codec with " + format, cause);
            this.format = format;
        }
    }

    public static final class DecoderException extends CodecException {
        public DecoderException(Throwable cause) {
            super("Decoding failed", cause);
        }
    }

    public static final class MuxerException extends CodecException {
        public MuxerException(Throwable cause) {
            super("Muxing failed", cause);
        }
    }

    public static final class MissingMime extends CodecException {
        public MissingMime(Throwable cause) {
            super("The input format has no mime type", cause);
        }
    }
}
