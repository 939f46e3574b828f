package app.remoteconfig.fetch;

/**
 * Thrown when the fetch operation failed.
 */
public class FetchFailedException extends FetchException {
    /**
     * Extends FetchException, so handlers catching that type also catch this one.
     */
    public FetchFailedException(String message) {
        super(message);
    }

    public FetchFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
