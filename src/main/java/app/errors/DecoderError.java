/*
 * Base checked exception for decoder failures. Its message is the ErrorKind constant's name, a
 * colon and the cause, for example UNRECOVERABLE: no codec, and reason becomes the exception
 * cause.
 */
package app.errors;

public class DecoderError
    extends Exception {

    public DecoderError(ErrorKind type, String cause, Throwable reason) {
        super(type + ": " + cause, reason);
    }

    public DecoderError(ErrorKind type, String cause, Throwable reason, int mask) {
        this(type, cause, reason);
    }

    /** An unrecoverable error with only a message. */
    public DecoderError(String cause) {
        this(ErrorKind.UNRECOVERABLE, cause, null);
    }

    /**
     * Each kind carries a description and a guidance text, read through its getters. The exception
     * message uses the constant's name, not the description.
     */
    public static enum ErrorKind {
        UNRECOVERABLE("Unrecoverable internal error", "Not recoverable, retries will fail, feedback to user that there is a problem."),
        RECOVERABLE("Recoverable internal error", "A retry might succeed, try again later."),
        DOWNLOAD_FAIL("Download failed", "The download failed, this could be due to poor connection."),
        UNKNOWN("Unexpected error", "Requires investigation");

        private final String description;
        private final String guidance;

        private ErrorKind(String description, String guidance) {
            this.description = description;
            this.guidance = guidance;
        }

        public final String getDescription() {
            return description;
        }

        public final String getGuidance() {
            return guidance;
        }
    }
}
