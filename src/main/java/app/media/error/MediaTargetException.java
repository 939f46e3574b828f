/*
 * Base for failures in writing a media target. Each subclass fixes a description and passes the
 * output path and cause up to this constructor. toString stacks the inherited text, the
 * description and the path on separate lines. Callers can read description and outputPath
 * directly, since both fields are public and final.
 */
package app.media.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public abstract class MediaTargetException extends MediaTransformException {

    public final String description;
    public final String outputPath;

    /**
     * Both subclasses pass null for marker; only the other three arguments are stored or
     * forwarded.
     */
    public MediaTargetException(String description, String outputPath, Throwable cause, DefaultConstructorMarker marker) {
        super(cause);
        this.description = description;
        this.outputPath = outputPath;
    }

    @Override
    public String toString() {
        // trimIndent drops the blank first and last lines and strips the shared leading indent, so
        // when the inherited text has no line breaks the result is three lines: that text, the
        // description, and "Output file path: " plus the path.
        return StringsKt.trimIndent("\n               " + super.toString()
                + "\n               " + description
                + "\n               Output file path: " + outputPath
                + "\n               ");
    }

    public static final class TargetOpenException extends MediaTargetException {
        public TargetOpenException(String outputPath, Throwable cause) {
            super("Failed to open the media target for write.", outputPath, cause, null);
        }
    }

    public static final class InvalidParameterException extends MediaTargetException {
        public InvalidParameterException(String outputPath, Throwable cause) {
            super("Invalid parameters", outputPath, cause, null);
        }
    }
}
