package app.remoteconfig.fetch;

import com.google.firebase.FirebaseException;

/**
 * Thrown when a fetch error occurred.
 */
public class FetchException extends FirebaseException {
    /**
     * Base of the fetch exceptions; extends FirebaseException so generic handlers see it.
     */
    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
