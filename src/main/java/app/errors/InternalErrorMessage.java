/*
 * Unrecoverable DecoderError holding only a message, with no cause.
 */
package app.errors;

public final class InternalErrorMessage
    extends DecoderError {

    public InternalErrorMessage(String message) {
        super(ErrorKind.UNRECOVERABLE, message, null);
    }
}
