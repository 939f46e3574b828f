package app.remoteconfig.fetch;

import core.AppException;

/**
 * Thrown when a fetch error occurred.
 */
public class FetchException extends AppException {
    /**
     * Base of the fetch exceptions; extends AppException so generic handlers see it.
     */
    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
