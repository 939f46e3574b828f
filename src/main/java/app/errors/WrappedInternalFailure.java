/*
 * Unrecoverable DecoderError that keeps a message and its causing throwable.
 */
package app.errors;

public final class WrappedInternalFailure
    extends DecoderError {

    public WrappedInternalFailure(String cause, Throwable reason) {
        super(ErrorKind.UNRECOVERABLE, cause, reason);
    }
}
