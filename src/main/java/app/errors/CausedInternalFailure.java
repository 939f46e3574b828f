/*
 * Unrecoverable DecoderError with a message and an optional cause.
 */
package app.errors;

public final class CausedInternalFailure
    extends DecoderError {

    /**
     * Bit 2 of mask drops reason: mask 2 or 3 passes a null cause, while mask 0 or 1 keeps it.
     */
    public CausedInternalFailure(String cause, Throwable reason, int mask) {
        super(
            ErrorKind.UNRECOVERABLE,
            cause,
            (mask & 2) != 0 ? null : reason
        );
    }

    /** A failure with a message and no cause. */
    public CausedInternalFailure(String cause) {
        this(cause, null);
    }

    public CausedInternalFailure(String cause, Throwable reason) {
        super(
            ErrorKind.UNRECOVERABLE,
            cause,
            reason
        );
    }
}
