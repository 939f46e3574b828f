package app.track;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Finds the first track of an extractor whose MIME type starts with a prefix ("video/",
 * "audio/").
 */
public final class TrackFinder {
    private TrackFinder() {
    }

    /**
     * Returns the track index, or -1 when no track matches.
     */
    public static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }
}
