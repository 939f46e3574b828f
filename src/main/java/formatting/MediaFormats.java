package formatting;

import java.util.Locale;

/**
 * Time labels of the editor's timeline from microseconds: minutes and seconds, each at least two
 * digits (2_500_000 gives "00:02", 61_000_000 gives "01:01"). A negative time counts as 0.
 */
public class MediaFormats {

    protected MediaFormats() {
    }

    public static String formatTime(long timeUs) {
        long seconds = Math.max(0L, timeUs) / 1_000_000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
