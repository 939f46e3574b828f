package app.media.error;

import android.net.Uri;

/**
 * Why a media file could not be opened as a source: it failed to open, has no track of the kind
 * asked for, reports no duration, or no segments were given.
 */
public abstract class MediaError extends Exception {

    public MediaError(String message, Throwable cause) {
        super(message, cause);
    }

    public static final class OpenFailed extends MediaError {
        public final Uri uri;

        public OpenFailed(Uri uri, Throwable cause) {
            super("Failed to open " + uri, cause);
            this.uri = uri;
        }
    }

    public static final class NoVideoTrack extends MediaError {
        public final Uri uri;

        public NoVideoTrack(Uri uri) {
            super("No video track in " + uri, null);
            this.uri = uri;
        }
    }

    public static final class NoAudioTrack extends MediaError {
        public final Uri uri;

        public NoAudioTrack(Uri uri) {
            super("No audio track in " + uri, null);
            this.uri = uri;
        }
    }

    public static final class ZeroDuration extends MediaError {
        public final Uri uri;

        public ZeroDuration(Uri uri, Throwable cause) {
            super("Zero duration of " + uri, cause);
            this.uri = uri;
        }
    }

    public static final class Segments extends MediaError {
        public static final Segments EMPTY = new Segments("No segments to play");

        public Segments(String message) {
            super(message, null);
        }
    }
}
