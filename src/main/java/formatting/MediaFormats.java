package formatting;

import app.format.DateFormats;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Time labels of the editor's timeline from microseconds, in the app's duration format
 * ({@link DateFormats#durationFormatter}: 2_500_000 gives "00:02", 61_000_000 gives "01:01"). A
 * negative time counts as 0.
 */
public class MediaFormats {

    protected MediaFormats() {
    }

    public static String formatTime(long timeUs) {
        return DateFormats.durationFormatter.invoke(DurationKt.toDuration(Math.max(0L, timeUs), DurationUnit.MICROSECONDS));
    }
}
