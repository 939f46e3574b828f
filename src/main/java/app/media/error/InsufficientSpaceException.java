/*
 * Carries an estimated output size and the available disk space, both in bytes, and builds its
 * message from both values.
 */
package app.media.error;

import java.util.Locale;

public final class InsufficientSpaceException extends MediaTransformException {

    public final long estimatedSize;
    public final long availableSpace;

    public InsufficientSpaceException(long estimatedSize, long availableSpace, Throwable cause, int defaults) {
        // Bit 4 of defaults leaves the cause out; otherwise it is the one given.
        super((defaults & 4) != 0 ? null : cause);
        this.estimatedSize = estimatedSize;
        this.availableSpace = availableSpace;
    }

    @Override
    public String getMessage() {
        // Locale.US formats the two byte counts as plain ASCII digits whatever the device locale,
        // so 1048576 prints as 1048576.
        return String.format(Locale.US, "Insufficient disk space, estimated file size in bytes %d," +
                " available disk space in bytes %d", estimatedSize, availableSpace);
    }
}
