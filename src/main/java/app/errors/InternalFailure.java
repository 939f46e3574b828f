/*
 * Causeless DecoderError. The masked form uses type unless bit 2 of mask is set, so mask 2 forces
 * UNRECOVERABLE.
 */
package app.errors;

public final class InternalFailure
    extends DecoderError {

    public InternalFailure(String cause, ErrorKind type, int mask) {
        super((mask & 2) != 0 ? ErrorKind.UNRECOVERABLE : type, cause, null);
    }

    public InternalFailure(String cause) {
        super(ErrorKind.UNRECOVERABLE, cause, null, 4);
    }
}
