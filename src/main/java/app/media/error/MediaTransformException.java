/*
 * Root checked exception for media transformation failures; it wraps a cause and extends the
 * standard toString text.
 */
package app.media.error;

public abstract class MediaTransformException extends Exception {

    public MediaTransformException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        return super.toString() + "Media transformation failed for job id: " + null;
    }
}
