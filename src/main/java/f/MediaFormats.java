package f;

import java.util.Locale;

/**
 * Time labels of the editor's timeline.
 */
public final class MediaFormats {

    private MediaFormats() {
    }

    /**
     * Milliseconds as minutes and seconds, each at least two digits: 2500 gives "00:02", 61000
     * gives "01:01". A negative time counts as 0.
     */
    public static String formatTime(long timeMs) {
        long seconds = Math.max(0L, timeMs) / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
