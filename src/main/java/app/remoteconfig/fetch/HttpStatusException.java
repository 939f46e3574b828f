package app.remoteconfig.fetch;

/**
 * Thrown when a fetch error occurred. Has a status code.
 */
public class HttpStatusException extends FetchException {
    /**
     * Stored as given, with no range check, so any int is accepted.
     */
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
