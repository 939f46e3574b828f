package app.remoteconfig.fetch;

/**
 * Thrown when the fetch operation is throttled.
 */
public class ThrottledException extends FetchException {
    /**
     * Also a FetchException, so throttling reaches generic fetch error handlers.
     */
    public ThrottledException(long time) {
        super("Fetch was throttled.");
    }

    public ThrottledException(String message, long time) {
        super(message);
    }
}
